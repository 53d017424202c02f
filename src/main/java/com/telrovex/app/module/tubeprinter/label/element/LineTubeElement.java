/*
 * Draws a straight line element, solid or dashed, into a bitmap sized to its unrotated length and
 * thickness. init() builds that bitmap into tempimg, and draw() rotates it by rate on every call
 * and paints it at left and top. rate() only swaps width and height around the center. Length
 * changes come through zoom(), which clamps them and calls init() again.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;

import h.k.c.log.Logger2;

import java.io.Serializable;

/**
 * 线段图元类
 */

public class LineTubeElement extends TubeElement implements Serializable {

    public static final float LINE_SIZE_MIN = 0.3f;
    public static final int LINE_SIZE_MAX = 3;

    public static final int LINE_LENGTH_MIN = 5;
    public static final int LINE_LENGTH_MAX = 50;
    public static final int LINE_LENGTH = 15;

    public static final int LINE_DASH_MIN = 1;
    public static final int LINE_DASH_MAX = 30;

    public Bitmap img;
    public Bitmap tempimg;
    public int lineType = 0;//0 实线，1虚线
    public int lineSpace = 1;//线段间距

    public LineTubeElement(Context context,float width, float height, TubeLabel lb) {
        super(context, lb);
        Title = "线属性";
        this.type = 6;
        this.width  = width;
        this.height = height;
        this.rate = this.rate;
    }

    @Override
    public void draw(Canvas canvas, boolean isgrey2black) {
        // tempimg is set only by init(), so draw() needs init() to have run first.
        img       = tempimg;
        Matrix matrix = new Matrix();
        matrix.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);
        img       = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        canvas.drawBitmap(img,this.left,this.top,null);
        super.draw(canvas,isgrey2black);
    }

    public float getLineSize() {
        // Thickness is the side across the line, height at 0 or 180 degrees and width at 90 or
        // 270, turned into millimetres with the label scale.
        return LabelViewConfig.getMM((this.rate == 90 || this.rate == 270) ? width : height,lb.scale);
    }

    @Override
    public float[] getMaxSizes() {
        return new float[]{this.getPixBymm(LINE_LENGTH_MAX), 0.0f};
    }

    @Override
    public float[] getMinSizes() {
        // The lower bound for length is 2 millimetres, not LINE_LENGTH_MIN, and the second entry
        // of both arrays is 0.
        return new float[]{this.getPixBymm(2.0f), 0.0f};
    }


    @Override
    public void init() {

        super.init();

        // w is the length and h the thickness before rotation, since rate() has swapped width and
        // height for 90 and 270.
        float w = (this.rate == 90 || this.rate == 270) ? height: width;
        float h = (this.rate == 90 || this.rate == 270) ? width : height;

        Bitmap bit = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Canvas c=new Canvas(bit);

        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // 设置画笔的宽度
        paint.setStrokeWidth(h);
        paint.setStyle(Paint.Style.FILL);

        // 设置虚线之间间隔
        if(lineSpace > LINE_DASH_MAX){lineSpace = LINE_DASH_MAX;}
        float p = LabelViewConfig.getPx(lineSpace, lb.scale);
        if(this.lineType == 1){
            // Dashes and gaps each take lineSpace millimetres turned into pixels, and the pattern
            // is shifted by 1.
            paint.setPathEffect(new DashPathEffect(new float[]{p, p,p,p}, 1));
        }

        float end = h / 2;
        c.drawLine(0,end,w,end,paint);

        this.tempimg      = bit;

        // At an unchanged angle rate() only logs the size; the rotation itself happens in draw().
        this.rate(this.rate);
    }


    @Override
    public void rate(int r) {

        int diff = Math.abs(r - this.rate);

        if (diff == 90 || diff == 270) {
            PointF center = new PointF(left + width / 2, top + height / 2);

            float tmp = width;
            width = height;
            height = tmp;
            left = center.x - width / 2;
            top = center.y - height / 2;
        }
        this.rate = r;

        Logger2.i("rate width:" + width + ",height:" + height);
    }

    /**
     * 设置线粗细
     */
    public void setLineSize(float r) {
        float px = LabelViewConfig.getPx(r,lb.scale);
        if(this.rate == 90 || this.rate == 270){
            // Only the thickness changes and no new bitmap is made, so the line shows the new
            // thickness after the next init().
            this.width = px;
        }else{
            this.height = px;
        }
    }

    /**
     * 拖动放大
     */
    @Override
    public void zoom(float beginx, float beginy, float scalex, float scaley) {
        this.zoomType = -1;
        // zoomType is set even when the element is locked and nothing else changes.
        if (isLock == 1) return;
        float min[] = getMinSizes();
        float max[] = getMaxSizes();
        if (rate == 180  || rate == 0) {
            // beginx is added as a pixel change, not a factor: a width of 100 plus 20 gives 120,
            // which is then clamped between 2 and 50 millimetres.
            width += beginx;
            if (width < min[0]) width = min[0]; else if (width > max[0]) width = max[0];
        } else {
            height += beginy;
            if (height < min[0]) height = min[0];
            else if (height > max[0])  height = max[0];
        }
        // Rebuilds the bitmap at the new length.
        init();
    }
}
