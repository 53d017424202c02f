/*
 * Places a bitmap on the label as a resizable element. The bitmap given at construction is kept in
 * tempBitmap, and each rate call rebuilds img from it. The rebuild applies optional
 * black-and-white thresholding, then rotates to the absolute angle, swapping width and height
 * around the centre on quarter turns. draw scales img to the current box on every call and then
 * draws the base selection overlay over it.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.base.PrintApplication;
import com.telrovex.app.util.BitmapUtils2;

import h.k.c.log.Logger2;

public class ImageIndustryElement extends IndustryElement {

    public Bitmap img;
    public boolean isLockRatio = true;

    public ImageIndustryElement(Context context, Bitmap bitmap, float w, float h, final Label label) {
        super(context, label);
        Title = "图片属性";
        type = 4;
        img = bitmap;
        tempBitmap = bitmap;
        width = w;
        height = h;
        init();
    }

    /**
     * Fits the bitmap into half of the maximum area while keeping its aspect. For example, a
     * 400x200 bitmap with an 800x800 maximum has ratios 2 and 4, giving 400x200. Each side is then
     * raised to the minimum separately, which can change the aspect.
     */
    public ImageIndustryElement(Context context, Bitmap bitmap, final Label label, float maxWidth, float maxHeight) {
        super(context, label);
        Title = "图片属性";
        type = 4;
        img = bitmap;
        tempBitmap = bitmap;
        float widthRatio = maxWidth / bitmap.getWidth();
        float heightRatio = maxHeight / bitmap.getHeight();


        if (widthRatio > heightRatio) {
            width = bitmap.getWidth() * heightRatio / 2;
            height = maxHeight / 2;
        } else {
            width = maxWidth / 2;
            height = bitmap.getHeight() * widthRatio / 2;
        }
        float[] minSizes = getMinSizes();
        width = Math.max(width, minSizes[0]);
        height = Math.max(height, minSizes[1]);

        init();
    }

    /**
     * Calling rate with the current angle rebuilds img without swapping the box, since the angle
     * difference is 0.
     */
    @Override
    public void init() {
        super.init();
        rate(rate);
    }

    public int isscale = 1;

    /**
     * Starting from tempBitmap means each rotation is applied to the source bitmap, not stacked on
     * a previous result.
     */
    @Override
    public void rate(int rate1) {
        if (tempBitmap != null) {
            img = tempBitmap;
        }
        if (null == img) {
            Logger2.error("   _context     " + _context);
            img = BitmapFactory.decodeResource(PrintApplication.getInstance().getResources(), R.mipmap.ic_launcher);

        }
        // Adjust image threshold
        if (isblack == 1) {
            img = BitmapUtils2.convertToBMW(img, img.getWidth(), img.getHeight(), grayYZ);
        }

        final Matrix matrix = new Matrix();
        matrix.setRotate(rate1, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // The box swaps only when the angle changes by a quarter turn, and it stays centred. For
        // example, 100x40 at left 0, top 0 becomes 40x100 at left 30, top -30.
        int abs = Math.abs(rate1 - rate);
        if (abs == 90 || abs == 270) {
            PointF point = new PointF(left + width / 2, top + height / 2);
            float temp = width;
            width = height;
            height = temp;
            left = point.x - width / 2;
            top = point.y - height / 2;
        }
        rate = rate1;
    }

    @Override
    public void draw(Canvas canvas, boolean bool) {

        // This draws a copy of img scaled to the current box on every draw; img itself is kept.
        Bitmap scaled = BitmapUtils2.scaleMatrix(img, (int)width, (int)height);
        Rect oldrect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
        RectF newrect = new RectF(left, top, left + width, top + height);
        // When isblack is 0 and bool is true, a dithered grey copy is drawn instead of the colour
        // image.
        if (isblack == 0 && bool) {
            canvas.drawBitmap(BitmapUtils2.convertGreyImgByDither(scaled), oldrect, newrect, null);
        }else {
            canvas.drawBitmap(scaled, oldrect, new RectF(left, top, left + width, top + height), null);
        }
        super.draw(canvas, bool);
    }

    @Override
    public void zoom(float dW, float dH, float addType, float lienOffX) {
        super.zoom(dW, dH, addType, lienOffX);

    }

    @Override
    public float[] getMinSizes() {
        //the minimum size was 3mm,and the maximum size changes with the label width and height;
        return new float[]{
                getPixBymm(3), getPixBymm(3)
        };
    }
    /**
     * Aspect locking follows isLockRatio, which starts true.
     */
    @Override
    protected boolean isLockScale() {
        return isLockRatio;
    }
}
