/*
 * Draws a vertical ruler along the right edge, with tempHeight units spread down the view height.
 * Each stepWidth units gets a long labelled tick, with short ticks in between when there is room.
 * The interval is chosen as in ScaleX, comparing the step in pixels with twice the width of the
 * largest label. Labels are drawn rotated by 90 degrees so they read along the ruler.
 * setTempHeight only stores the value, which shows on the next draw.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ScaleY extends View {
    private TextPaint textPaint;
    private Paint linePaint;
    float tempHeight;

    public ScaleY(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private Rect getTextRect(Paint paint,String text){
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(SizeUtils.dp2px(1));
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(SizeUtils.dp2px(7));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(SizeUtils.dp2px(1));
        linePaint.setColor(0xff999999);
    }

    void drawingScale(Canvas canvas) {
        if (tempHeight <= 0) return;


        // Pixels per unit down the view; for example, a 300px tall view with tempHeight 30 gives a
        // step of 10.
        float step = getHeight() / tempHeight;
        int stepWidth = 10;
        int max = (int)tempHeight;
        // Label width is used for spacing even though the ruler is vertical, because the rotated
        // labels lie along the axis.
        Rect rect = getTextRect(textPaint, max + "");

        if (step > rect.width() * 2) {
            stepWidth = 5;
        } else if (10 * step < rect.width() * 2) {
            for (int i = 20; i < max; i = i + 10) {
                if (step * i > rect.width() * 2) {
                    stepWidth = i;
                    break;
                }
            }
        }

        // Tick x positions are measured in from the right edge, 7dp for long ticks and 3.5dp for
        // short ones; canvasHeight holds the view width, the x where every tick ends.
        float startLng = getWidth() - SizeUtils.dp2px(7);
        float startShortLng = getWidth() - SizeUtils.dp2px(3.5f);
        float canvasHeight = getWidth();
        // Pivot x for the rotated labels: 2dp left of the long tick plus the height of the max
        // label, used for every label.
        float textHeight = startLng - SizeUtils.dp2px(2) - rect.height();
        // As in ScaleX, only positions 1 to max-1 get ticks.
        for (int i = 1; i < max; i++) {
            float s = i * step;
            String text = i + "";
            Rect intervalRect = getTextRect(textPaint, text);
            int intervalWidth = intervalRect.width();
            if (i % stepWidth == 0) {
                canvas.drawLine(startLng, s, canvasHeight, s, linePaint);

                canvas.save(); // 保存当前画布状态
                // Rotating clockwise about the text anchor makes the text run downward; starting
                // half the label width above s centres it on the tick.
                canvas.rotate(90,textHeight, s - intervalWidth / 2.0f);
                canvas.drawText(text, textHeight, s - intervalWidth / 2.0f, textPaint);
                // Restoring undoes the rotation, so the next tick line is drawn in unrotated
                // coordinates.
                canvas.restore(); // 恢复画布状态

            } else if (step > linePaint.getStrokeWidth() * 5) {
                // Short ticks are drawn only when units are more than five stroke widths apart.
                canvas.drawLine(startShortLng, s, canvasHeight, s, linePaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawingScale(canvas);
    }

    public void setTempHeight(float tempHeight) {
        this.tempHeight = tempHeight;

    }
}
