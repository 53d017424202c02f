/*
 * Renders a straight line element from a cached bitmap. init turns lineHeight into a whole-pixel
 * thickness, draws a solid or dashed horizontal line of the element's length into tempimg, then
 * calls rate. rate rotates tempimg into img and, when the angle changes by a quarter turn, swaps
 * width and height about the centre. zoom changes the length along the current angle, clamps it
 * and calls init again. draw blits img at left, top before calling the base draw.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.blankj.utilcode.util.ConvertUtils;

public class LineIndustryElement extends IndustryElement {
    /**
     * tempimg is the unrotated horizontal line and img is its rotated copy used by draw; rate
     * always rotates from tempimg, so successive angles are not stacked.
     */
    Bitmap img, tempimg;
    /**
     * 1 draws dashes; any other value draws a solid line.
     */
    public int lineType = 0;

    /**
     * Factor for dash and gap length, multiplied in init by renderScale, 8 and scale.
     */
    public float lineSpace = 1f;

    public LineIndustryElement(Context c, float width, float height, Label label) {
        super(c, label);
        Title = "线属性";
        type = 6;
        this.width = width;
        this.height = height;
    }

    @Override
    protected RectF getRectF() {
        RectF rectf;
        // The thin axis of the touch rect is padded to at least 15 dp, split evenly on both sides;
        // e.g. at density 3 a 5 px high horizontal line gets mistV 20 and a 45 px tall rect.
        float limit = ConvertUtils.dp2px(15);     // 触摸区域的最小尺寸
        if (rate % 180 == 0) { // 水平
            float mistV = 0f;
            if (height < limit) {
                mistV = (limit - height) / 2;
            }
            rectf = new RectF();
            rectf.left = this.left;
            rectf.top = this.top - mistV;
            rectf.right = this.left + this.width;
            rectf.bottom = this.top + this.height + mistV;
        } else { // 垂直
            float mistV = 0f;
            if (width < limit) {
                mistV = (limit - width) / 2;
            }
            rectf = new RectF();
            rectf.left = this.left - mistV;
            rectf.top = this.top;
            rectf.right = this.left + this.width + mistV;
            rectf.bottom = this.top + this.height;
        }
        return rectf;
    }

    @Override
    public void draw(Canvas canvas, boolean drawtext) {

        // img is only set by rate, so init must have run before the first draw.
        canvas.drawBitmap(img, left, top, null);

        super.draw(canvas, drawtext);
    }

    @Override
    public void init() {
        super.init();
        float lineWidth;
        float lineLength;
        // At 0 and 180 the thickness becomes height and width is the length; at 90 and 270 it
        // becomes width and height is the length. The thickness is rounded up, e.g. 2.3 px gives
        // 3.
        if (rate % 180 == 0) {
            lineWidth = (float) Math.ceil(getPixBymm(lineHeight));
            height = lineWidth;
            lineLength = width;
        } else {
            // 垂直线先按水平绘制，再由 rate() 旋转
            lineWidth = (float) Math.ceil(getPixBymm(lineHeight));
            width = lineWidth;
            lineLength = height;
        }

        // Both sides are raised to 1 px because Bitmap.createBitmap rejects sizes of zero or less.
        if (lineLength < 1) lineLength = 1;
        if (lineWidth < 1) lineWidth = 1;

        Bitmap img1 = Bitmap.createBitmap((int) lineLength, (int) lineWidth, Bitmap.Config.ARGB_8888);
        Canvas cn = new Canvas(img1);

        Paint pe = new Paint();
        pe.setAntiAlias(false);
        pe.setColor(Color.BLACK);
        pe.setStrokeWidth(lineWidth);
        pe.setStyle(Paint.Style.FILL);
        long curtime = System.currentTimeMillis();
        // Dash and gap length; e.g. lineSpace 1, renderScale 1 and scale 1 give 8 px on and 8 px
        // off, with a phase of 1.
        float ds = lineSpace * renderScale * 8 * scale;
        if (lineType == 1) {
            float[] amrs = {ds, ds, ds, ds};
            pe.setPathEffect(new DashPathEffect(amrs, 1)); //1是偏移
        }
        // The stroke is centred on the middle row and is as thick as the bitmap is tall, so it
        // fills the whole height.
        cn.drawLine(0, lineWidth / 2, lineLength, lineWidth / 2, pe);
        tempimg = img1;

        // Passing the current angle gives diff 0, so only the bitmap is rotated and the sizes set
        // above are kept.
        rate(rate);
    }

    @Override
    public void zoom(float dx, float dy, float pw, float ph) {
        // Nothing changes while locked or once the right edge has reached pw.
        if (isLock == 1 || left + width >= pw) return;

        float limitWidth = getMinSizes()[0];//最小尺寸
        float limitWidth2 = getMaxSizes()[0];//最大尺寸

        // Only the length axis is resized, clamped between getMinSizes()[0] and getMaxSizes()[0].
        // At 180 and 270 the near edge moves with the drag, so the far end stays in place before
        // clamping; any other angle leaves the size unchanged.
        switch (rate) {
            case 0:
                width += dx;
                if (width < limitWidth) width = limitWidth;
                else if (width > limitWidth2) {
                    width = limitWidth2;
                }
                break;
            case 90:
                height = height + dy;
                if (height < limitWidth)
                    height = limitWidth;
                else if (height > limitWidth2) {
                    height = limitWidth2;
                }
                break;
            case 180:
                width = width - dx;
                left += dx;
                if (width < limitWidth)
                    width = limitWidth;
                else if (width > limitWidth2) {
                    width = limitWidth2;
                }
                break;
            case 270:
                height -= dy;
                top += dy;
                if (height < limitWidth)
                    height = limitWidth;
                else if (height > limitWidth2) {
                    height = limitWidth2;
                }
        }

        // Rebuilds the line bitmap for the new length.
        init();
    }

    @Override
    public void rate(int d) {
        img = tempimg;

        Matrix matr = new Matrix();
        matr.setRotate(d, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matr, true);

        // On a quarter-turn change width and height swap about the centre; e.g. 100×4 at (0, 0)
        // turned from 0 to 90 becomes 4×100 at left 48, top -48.
        int diff = Math.abs(d - rate);
        if (diff == 90 || diff == 270) {
            PointF tt = new PointF(left + width / 2, top + height / 2);
            float t = width;
            width = height;
            height = t;
            left = tt.x - width / 2;
            top = tt.y - height / 2;
        }

        rate = d;
    }

    @Override
    public float[] getMinSizes() {
        float[] ret = new float[2];
        // Minimum length is 1 mm and minimum thickness 0.1 mm, both converted with getPixBymm.
        ret[0] = getPixBymm(1);
        ret[1] = getPixBymm(0.1f);
        return ret;
    }
}
