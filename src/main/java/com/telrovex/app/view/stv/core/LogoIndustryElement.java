/*
 * Image element that keeps the source bitmap in tempBitmap and derives img from it. rate rebuilds
 * img on every call: first reduced to pure black and white when isblack is 1, then rotated to the
 * requested angle, with width and height swapped about the centre on a quarter-turn change. draw
 * stretches all of img into the element's rectangle, so resizing does not need a new bitmap. Both
 * constructors set the size and call init, which runs the base init and then rate.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;

public class LogoIndustryElement extends IndustryElement {
    public Bitmap img;
    public int isscale = 1;


    @Override
    public void draw(Canvas canvas, boolean drawtext) {
        Rect rect = new Rect(0, 0, img.getWidth(), img.getHeight());
        // The whole bitmap is stretched into left, top, width and height, so the drawn size
        // follows the element fields rather than the bitmap's pixel size.
        canvas.drawBitmap(img, rect, new RectF(left, top, left + width, top + height), null);
        super.draw(canvas, drawtext);
    }

    public LogoIndustryElement(Context c, Bitmap bmp, Label label) {
        super(c, label);
        Title = "Logo属性";
        type = 8;
        img = bmp;
        this.tempBitmap = bmp;
        // Starts at the bitmap's own pixel size.
        width = bmp.getWidth();
        height = bmp.getHeight();
        init();
    }


    public LogoIndustryElement(Context c, Bitmap bmp, Label label, float mWidth, float mHeight) {
        super(c, label);
        Title = "Logo属性";
        type = 8;
        img = bmp;
        this.tempBitmap = bmp;
        // Fits the bitmap into half of the given box with its aspect ratio kept, using the smaller
        // ratio; e.g. a 100×100 bitmap in a 200×100 box gives w0 2 and h0 1, so 50×50.
        float w0 = mWidth / bmp.getWidth(), h0 = mHeight / bmp.getHeight();
        if (w0 > h0) {
            width = img.getWidth() * h0 / 2;
            height = mHeight / 2;
        } else {
            width = mWidth / 2;
            height = img.getHeight() * w0 / 2;
        }

        float[] sizes = getMinSizes();

        // Each side is then raised to the 3 mm minimum, which can change the aspect ratio of thin
        // images.
        width = Math.max(width, sizes[0]);
        height = Math.max(height, sizes[1]);

        init();
    }

    @Override
    public void init() {
        super.init();
        rate(rate);
    }


    Bitmap convertToBMW(Bitmap s, int width, int height) {
        int pictureW = s.getWidth();
        int pictureH = s.getHeight();
        int[] pictureArray = new int[pictureW * pictureH];
        int a, rgb, alpha, blue, green, red;
        s.getPixels(pictureArray, 0, pictureW, 0, 0, pictureW, pictureH);
        // x walks rows and y walks columns; index is row-major into pictureArray.
        for (int x = 0; x < pictureH; x++) {
            for (int y = 0; y < pictureW; y++) {
                int index = pictureW * x + y;
                a = pictureArray[index];
                alpha = Color.alpha(a);
                red = Color.red(a);
                green = Color.green(a);
                blue = Color.blue(a);
                // Weighted luminance 0.3R + 0.59G + 0.11B, in the range 0 to 255.
                rgb = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                int con = 0;
                // Every pixel becomes opaque: it gets 255 in each channel when its luminance is at
                // most 192, unless both its alpha and its luminance are 0, and 0 otherwise; e.g.
                // opaque (100, 100, 100) has luminance 100 and gets 255.
                if (alpha > 1 && rgb == 0
                        || (alpha != 0 || rgb != 0) && rgb <= 192) {
                    con = 255;
                }
                pictureArray[index] = Color.argb(255, con, con, con);
            }
        }
        // Keeps createBitmap from getting a zero dimension.
        int bmW = pictureW > 0 ? pictureW : 1;
        int bmH = pictureH > 0 ? pictureH : 1;
        Bitmap bm = Bitmap.createBitmap(bmW, bmH, Bitmap.Config.ARGB_4444);
        bm.setPixels(pictureArray, 0, bmW, 0, 0, bmW, bmH);
        // Scaled and centre-cropped to width × height; rate passes the source size, so the size
        // stays the same.
        return ThumbnailUtils.extractThumbnail(bm, width, height);
    }

    @Override
    protected boolean isLockScale() {
        return true;
    }

    @Override
    public void rate(int d) {
        // Always starts from the source bitmap, so conversion and rotation are not applied on top
        // of earlier results.
        img = this.tempBitmap;
        if (isblack == 1) {
            int height = img.getHeight();
            int width = img.getWidth();
            img = convertToBMW(img, width, height);
        }

        Matrix matr = new Matrix();
        matr.setRotate(d, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matr, true);
        // On a quarter-turn change width and height swap about the centre, so the logo keeps its
        // middle point.
        int diff = Math.abs(d - rate);
        if (diff == 90 || diff == 270) {
            PointF pt = new PointF(left + width / 2, top + height / 2);
            float t = width;
            width = height;
            height = t;
            left = pt.x - width / 2;
            top = pt.y - height / 2;
        }

        rate = d;
    }

    @Override
    public float[] getMinSizes() {
        float[] ret = new float[2];
        // 3 mm on each side via getPixBymm; the sizing constructor raises smaller sizes to this.
        ret[0] = getPixBymm(3);
        ret[1] = getPixBymm(3);
        return ret;
    }

    @Override
    public void zoom(float dx, float dy, float pw, float ph) {
        super.zoom(dx, dy, pw, ph);
    }
}
