/*
 * Places a bitmap on a tube label, fitting it inside the element box with optional rotation and
 * colour inversion. Both constructors keep the given bitmap as tempBitmap, the unrotated source.
 * rate rebuilds img from that source every time, so turns never stack. draw then scales img to fit
 * the box, centres it, and paints it either as-is or in grayscale.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.util.BitmapUtils2;

import java.io.Serializable;

public class LogoTubeElement extends TubeElement implements Serializable {

    public LogoTubeElement(Context _context, Bitmap img, float width, float height, TubeLabel lb) {
        super(_context, lb);
        Title = "图片属性";
        type = 8;
        this.img = img;
        tempBitmap = img;
        this.width = width;
        this.height = height;
        init();
    }

    public LogoTubeElement(Context _context, Bitmap img, float width, float height, String imgUrl, TubeLabel lb) {
        super(_context, lb);
        Title = "图片属性";
        type = 8;
        this.width = width;
        this.height = height;
        this.imageUrlString = imgUrl;
        this.img = img;
        tempBitmap = img;
        // This constructor skips init and calls rate with the current angle, so img is rebuilt but
        // the box is not swapped.
        rate(rate);
    }

    public Bitmap img;

    @Override
    public void draw(Canvas canvas, boolean isAllElement) {
        // 按比例缩放图片，使其在元素区域内居中显示
        float s = Math.max(img.getWidth()/width,img.getHeight()/height);
        // s is the larger shrink ratio, so the image fits both sides. For example, a 200×100
        // bitmap in a 100×100 box gives s = 2, sw = 100, sh = 50, x = 0 and y = 25.
        float sw = img.getWidth()/s;
        float sh = img.getHeight()/s;
        Bitmap bitmap = BitmapUtils2.scaleMatrix(img,sw,sh);
        float x = (width-sw)/2;
        float y = (height-sh)/2;
        // Original colours are drawn only when inversion is off and isAllElement is true. Every
        // other case draws grayscale.
        if (!isAntiWhite && isAllElement){
            canvas.drawBitmap(bitmap, left+x, top+y, null);
        }else {
            canvas.drawBitmap(BitmapUtils2.toGrayscale(bitmap), left+x, top+y, null);
        }

        super.draw(canvas, isAllElement);
    }

    @Override
    public void init() {
        super.init();
        rate(rate);
    }

    @Override
    public void rate(int rate) {
        img = tempBitmap;
        if (img == null){
            return;
        }
        // Inversion is applied to the source before rotating, so every angle starts from the same
        // inverted image.
        if (isAntiWhite){
            img = BitmapUtils2.convertAntWhite(tempBitmap);
        }
        Matrix m = new Matrix();
        m.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), m, true);

        // A quarter-turn change swaps the box about its centre. For example, 40×20 at (0,0) has
        // centre (20,10) and becomes 20×40 at (10,-10). A change of 180 keeps the box as it is.
        int dRate = Math.abs(rate - this.rate);
        if (dRate == 90 || dRate == 270) {
            PointF pt = new PointF(left + width / 2, top + height / 2);
            float _width = width;
            width = height;
            height = _width;

            left = pt.x - width / 2;
            top = pt.y - height / 2;
        }
        this.rate = rate;
    }
}
