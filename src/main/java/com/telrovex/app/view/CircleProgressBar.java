/*
 * Draws a circular progress ring: a full background circle with a coloured arc over it, whose
 * sweep is proportional to a progress value out of 100. Stroke width, starting progress and both
 * colours come from styled attributes once at construction and are baked into two Paints. After
 * that only progress can change, through setProgress, which redraws.
 */
package com.telrovex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telrovex.app.StyleableAttributes;

public class CircleProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF rectF;

    private float strokeWidth = 20; // default stroke width
    private float progress = 0; // default progress

    private int backgroundColor = Color.GRAY; // default background color
    private int progressColor = Color.BLUE; // default progress color

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Indices 0 to 3 are positions in StyleableAttributes.CircleProgressBar: background
        // colour, progress, progress colour and stroke width, in that order of index.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.CircleProgressBar, 0, 0);

        try {
            strokeWidth = a.getDimension(3, strokeWidth);
            progress = a.getFloat(1, progress);
            backgroundColor = a.getColor(0, backgroundColor);
            progressColor = a.getColor(2, progressColor);
        } finally {
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle fits in a square whose side is the smaller of width and height, anchored at
        // the top-left rather than centred; the half-stroke inset keeps the whole stroke inside
        // that square.
        int min = Math.min(getWidth(), getHeight());
        float halfStrokeWidth = strokeWidth / 2;

        rectF.set(halfStrokeWidth, halfStrokeWidth, min - halfStrokeWidth, min - halfStrokeWidth);

        // Draw background circle
        canvas.drawOval(rectF, backgroundPaint);

        // Draw progress arc
        float sweepAngle = 360 * progress / 100;
        // Progress is a percentage, so 25 sweeps 90 degrees; starting at -90 puts the start of the
        // arc at the top, growing clockwise. Values outside 0 to 100 are passed through unclamped.
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);
    }

    /**
     * Accepts any float with no range check and schedules a redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // Redraw the view with new progress
    }
}
