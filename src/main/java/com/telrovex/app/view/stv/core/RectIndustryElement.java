/*
 * Renders a frame shape (rectangle, rounded rectangle, oval, circle or regular polygon) into an
 * offscreen bitmap and paints it into the element's box on the label. init builds the unrotated
 * bitmap from the style fields and current scale, keeps it in tempimg, then calls rate to produce
 * the rotated img; draw only stretches img into left, top, width and height. On quarter turns rate
 * swaps width and height about the centre, so init swaps them back when sizing the bitmap. zoom
 * re-runs init because stroke width and corner radius depend on scale.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectIndustryElement extends IndustryElement {
    private static final String TAG = "rect";
    /**
     * Rotated bitmap that draw paints; rate rebuilds it from tempimg.
     */
    Bitmap img;
    /**
     * Unrotated render from init; rate always starts from it, so successive rotations do not
     * compound.
     */
    Bitmap tempimg;
    /**
     * 线型
     * 0-直线
     * 1-直线圆角
     * 2-椭圆
     * 3-正圆
     * 其他-多边形
     */
    public int lineType = 1;

    /**
     * 线框 圆角数值
     */
    public float rectRound = 0;

    /**
     * 1-虚线
     * 0-实线
     */
    public int lineStyle = 0;
    /**
     * 虚线线间距 默认10
     */
    public float lineSpace = 10;

    /**
     * 线条粗细
     */
    public float lineStrokeWidth = 0.3f;

    /**
     * 多边形边数
     */
    public int numberEdges = 3;

    /**
     * 填充
     * 0-否
     * 1-是
     */
    public int fillRect = 0;

    public RectIndustryElement(Context context, float width, float height, Label mLabel) {
        super(context, mLabel);
        Title = "框属性";
        type = 7;
        this.width = width;
        this.height = height;
        this.scale = mLabel.scale;
    }

    /**
     * Builds a default 2:1 frame from half the layout size, e.g. layout 400x100 gives 200x50,
     * width exceeds 2x50 so width becomes 100, then height is raised to at least the minimum and
     * width set to twice it.
     */
    public RectIndustryElement(final Context context, Label label, float layout_width, float layout_height) {
        super(context, label);
        Title = "框属性";
        type = 7;

        width = layout_width / 2;
        height = layout_height / 2;

        if(width > height * 2){
            width = height * 2;
        } else {
            height = width / 2;
        }

        // In this chained assignment height is the field, so both fields take the clamped value
        // before width is doubled.
        width = this.height = Math.max(height, getMinSizes()[1]);
        width = width * 2;

        this.scale = label.scale;
    }

    /**
     * 计算角度的cos值
     *
     * @param angle 角度
     */
    float cos(float angle) {
        // Converts degrees to radians for Math.cos.
        return (float) Math.cos(angle * Math.PI / 180);
    }

    @Override
    public void draw(Canvas canvas, boolean isSave) {
        // Uses the whole bitmap as source; the destination box scales it to the element's current
        // size.
        Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
        canvas.drawBitmap(img, src, new RectF(left, top, left + width, top + height), null);
        super.draw(canvas, isSave);
    }

    /**
     * lineWidth is the circumradius; vertex i sits at 360/n*i - 90 degrees, so the first vertex is
     * at the top. Fewer than 3 sides draws nothing. The translate moves the canvas origin to the
     * centre for the rest of this canvas.
     */
    public void drawMultShape(Canvas canvas, float width, float height, int shape_number, float lineWidth, Paint mRectPaint) {
        if (shape_number < 3) {
            return;
        }
        canvas.translate(width / 2, height / 2);

        Path path = new Path();
        // Runs to n inclusive, so the last point returns to the start; with n=4 the angles are
        // -90, 0, 90, 180, 270.
        for (int i = 0; i <= shape_number; i++) {
            if (i == 0) {
                float startX = cos(-90) * lineWidth;
                float startY = sin(-90) * lineWidth;
                path.moveTo(startX, startY);
            } else {
                float nextX = cos(((360f / shape_number) * i) + (-90)) * lineWidth;
                float nextY = sin(((360f / shape_number) * i) + (-90)) * lineWidth;
                path.lineTo(nextX, nextY);
            }
        }
        path.close();
        canvas.drawPath(path, mRectPaint);
    }

    @Override
    public void init() {

        if (!isShow) {
            this.scale = 1;
        }

        float bitmapWidth = this.width;
        float bitmapHeight = this.height;

        // At 90 or 270 the fields already hold the rotated box, so the bitmap is sized unrotated
        // and rate turns it.
        if (rate == 90 || rate == 270) {
            bitmapWidth = this.height;
            bitmapHeight = this.width;
        }

        // Clamped to 1 because Bitmap.createBitmap rejects zero or negative sizes.
        if (bitmapWidth <= 0) {
            bitmapWidth = 1;
        }

        if (bitmapHeight <= 0) {
            bitmapHeight = 1;
        }

        Bitmap bitmap = Bitmap.createBitmap((int) (bitmapWidth), (int) (bitmapHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint mRectPaint = new Paint();
        mRectPaint.setAntiAlias(false);
        mRectPaint.setColor(Color.BLACK);
        // E.g. 8 * 0.3 * scale 1 = 2.4, rounded up to 3; insetting by half keeps the stroke inside
        // the bitmap.
        float strokeWidth = (float) Math.ceil(8 * lineStrokeWidth * this.scale);
        float half = strokeWidth / 2;
        mRectPaint.setStrokeWidth(strokeWidth);

        if (fillRect == 1) { // 填充模式
            mRectPaint.setStyle(Paint.Style.FILL);
        } else {
            mRectPaint.setStyle(Paint.Style.STROKE);
        }

        if (1 == lineStyle) {// 虚线
            // 虚线样式呈现
            float len = lineSpace * renderScale;
            // Dash and gap are both len, with phase 1.
            PathEffect effects = new DashPathEffect(new float[]{len, len, len, len}, 1);
            mRectPaint.setPathEffect(effects);
        }

        if (0 == lineType) { // 直线
            canvas.drawRoundRect(new RectF(half, half, bitmapWidth - half, bitmapHeight - half), 0, 0, mRectPaint);
        } else if (1 == lineType) { // 圆角直线
            canvas.drawRoundRect(
                    new RectF(half, half, bitmapWidth - half, bitmapHeight - half),
                    rectRound * scale, rectRound * scale, mRectPaint);
        } else if (2 == lineType) { // 椭圆
            canvas.drawOval(new RectF(half, half, bitmapWidth - half, bitmapHeight - half), mRectPaint);
        } else if (3 == lineType) { // 圆
            float min = (bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth);
            // Subtracting the full stroke width keeps the circle's outer edge inside the shorter
            // side.
            canvas.drawCircle(0 + bitmapWidth / 2, 0 + bitmapHeight / 2, (min - strokeWidth) / 2, mRectPaint);
        } else {// 多边形
            float min = (this.width > this.height ? this.height : this.width);
            drawMultShape(canvas, bitmapWidth, bitmapHeight, numberEdges, (min / 2 - (strokeWidth)), mRectPaint);
        }
        tempimg = bitmap;
        // With the same angle the difference is 0, so no swap happens and only tempimg is rotated
        // into img.
        rate(rate);
    }

    @Override
    public void rate(int angle) {
        this.img = tempimg;
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, img.getWidth() / 2, img.getHeight() / 2);
        img = Bitmap.createBitmap(img, 0, 0,
                img.getWidth(), img.getHeight(), matrix, true);
        // Only a change of 90 or 270 from the previous angle swaps the box; e.g. box 0,0 100x50
        // turned 0 to 90 keeps centre 50,25 and becomes 50x100 at left 25, top -25.
        int heightAngle = Math.abs(angle - this.rate);

        if (heightAngle == 90 || heightAngle == 270) {
            PointF centralPoint = new PointF(this.left + width / 2, this.top + this.height / 2);
            float temp = this.width;
            width = this.height;
            height = temp;
            left = centralPoint.x - width / 2;
            top = centralPoint.y - height / 2;
        }
        this.rate = angle;
    }

    /**
     * 计算角度的sin值
     *
     * @param angle 角度
     */
    float sin(float angle) {
        return (float) Math.sin(angle * Math.PI / 180);
    }

    @Override
    public void zoom(final float x, final float y, final float scale_original, final float scale) {
        super.zoom(x, y, scale_original, scale);
        // Re-renders because stroke width and corner radius are computed from the new scale.
        init();
    }
}
