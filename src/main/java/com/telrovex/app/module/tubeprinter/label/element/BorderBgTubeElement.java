/*
 * Builds the border-background element. The constructor sets the title and type 16, stores the one
 * bitmap in both img and the inherited tempBitmap, and records the image URL and the given width
 * and height.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;

import java.io.Serializable;

/**
 * Border background of a tube label, type 16. It only carries the border image path: the edit view
 * and the printer draw the border from the label, so the element itself draws nothing.
 */
public class BorderBgTubeElement extends TubeElement implements Serializable {
    public Bitmap img;

    public BorderBgTubeElement(Context context, Bitmap img, String imageUrlString, float width, float height, TubeLabel lb) {
        super(context, lb);
        Title = "边框图片属性";
        type = 16;
        this.img = img;
        // Both fields point at the same Bitmap object.
        this.tempBitmap = img;
        this.imageUrlString = imageUrlString;
        this.width = width;
        this.height = height;
    }
}
