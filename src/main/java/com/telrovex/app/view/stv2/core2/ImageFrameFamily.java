/*
 * Keeps a frame bitmap, in both img and tempBitmap, together with its URL as a type 16 element;
 * draw() adds nothing to the parent, so this class paints only the dashed selection outline.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telrovex.app.view.stv.core.Label;

public class ImageFrameFamily extends FamilyElement {
    public Bitmap img;

    public ImageFrameFamily(Context mContext, float width, float height, Bitmap bitmap, String url, Label lb) {
        super(mContext, lb);

        Title = "边框图片属性";
        type = 16;

        this.img = bitmap;
        this.imageUrlString = url;
        this.tempBitmap = bitmap;

        this.width = width;
        this.height = height;

        if (bitmap != null) {
            this.img = bitmap;
            this.tempBitmap = bitmap;
        }
    }

    void downloadImage(final Context context, String url) {
    }

    @Override
    public void draw(Canvas canvas, boolean isPrint) {
        super.draw(canvas, isPrint);
    }
}
