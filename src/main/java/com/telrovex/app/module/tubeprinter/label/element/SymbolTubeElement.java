/*
 * An image element identical to LogoTubeElement except for type 17. Both constructors pass
 * straight to the parent and then overwrite the type. Fitting, rotation, inversion and drawing all
 * come from the parent.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;

import java.io.Serializable;

public class SymbolTubeElement extends LogoTubeElement implements Serializable {
    public SymbolTubeElement(Context _context, Bitmap img, float width, float height, TubeLabel lb) {
        super(_context, img, width, height, lb);
        type = 17;
    }

    public SymbolTubeElement(Context _context, Bitmap img, float width, float height, String imgUrl, TubeLabel lb) {
        super(_context, img, width, height,imgUrl, lb);
        type = 17;
    }
}
