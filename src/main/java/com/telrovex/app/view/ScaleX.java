/*
 * Draws a horizontal ruler along the bottom edge, with tempWidth units spread across the view
 * width. Each stepWidth units gets a long labelled tick, with short ticks in between when there is
 * room. The label interval is chosen from the width of the largest label, aiming to keep labels at
 * least twice that width apart. setTempWidth only stores the unit count, and the ruler reflects it
 * on the next draw.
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

public class ScaleX extends View {
    private TextPaint textPaint;
    private float tempWidth;
    private Paint linePaint;

    public ScaleX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void drawingScale(Canvas canvas) {
        // A zero or negative unit count draws nothing, which also avoids dividing by zero below.
        if (tempWidth <= 0) return;
        // Pixels per unit.
        float step = getWidth() / tempWidth;
        int stepWidth = 10;
        int max = (int)tempWidth;
        // The label of max is used as the widest label.
        Rect rect = getTextRect(textPaint, max + "");

        // Example: a 400px wide view with tempWidth 200 gives step 2. If "200" measures 18px, then
        // 10 units is 20px, below 36, so the loop tries 20 (40px > 36) and labels every 20 units.
        // If no multiple below max fits, the interval stays 10.
        if (step > rect.width() * 2) {
            stepWidth = 5;
        } else if (10 * step < rect.width() * 2){
            for (int i = 20; i < max; i = i + 10){
                if (step * i > rect.width() * 2) {
                    stepWidth = i;
                    break;
                }
            }
        }

        // Long ticks run 7dp up from the bottom edge and short ticks 3.5dp.
        float startLng = getHeight() - SizeUtils.dp2px(7);
        float startShortLng = getHeight() - SizeUtils.dp2px(3.5f);
        float canvasHeight = getHeight();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The label baseline sits 1dp above the long tick, raised by the font descent so
        // descenders clear the tick.
        float textHeight = startLng -SizeUtils.dp2px(1) - fontMetrics.descent;
        // Units 0 and max get no tick; only the interior positions 1 to max-1 are drawn.
        for (int i = 1; i < max; i++) {
            float s = i * step;
            String text = i + "";
            Rect intervalRect = getTextRect(textPaint, text);
            int intervalWidth = intervalRect.width();
            if (i % stepWidth == 0){
                canvas.drawLine(s, startLng, s, canvasHeight, linePaint);
                // Shifting left by half the label width centres the label on its tick.
                canvas.drawText(text, s - intervalWidth / 2, textHeight, textPaint);
            } else if(step > linePaint.getStrokeWidth() * 5){
                canvas.drawLine(s, startShortLng, s, canvasHeight, linePaint);
            }
        }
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawingScale(canvas);
    }

    public void setTempWidth(float tempWidth) {
        this.tempWidth = tempWidth;

    }
}
