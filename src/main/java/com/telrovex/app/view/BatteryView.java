/*
 * Draws a battery icon: a rounded stroked outline, a filled terminal on the right, and a row of
 * filled bars inside the outline. batteryLevel is the number of equal slots that the inner width
 * is divided into. batterySegmentCount is how many of those slots are filled from the left. Both
 * come from styled attributes with defaults 4 and 2, and setBatteryLevel replaces them together
 * and redraws. onDraw reconfigures one shared Paint in sequence, so the outline, terminal and bars
 * all take the red or black chosen at the start.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.telrovex.app.StyleableAttributes;

public class BatteryView extends View {
    private Paint paint;
    private RectF batteryBorderRect;
    private RectF batteryHeadRect;
    private RectF batterySegmentRect;

    /**
     * Slot count, used as the divisor for bar width; the bar loop only reaches batterySegmentCount
     * of these slots.
     */
    private int batteryLevel;
    private int batterySegmentCount;
    /**
     * Gap in pixels between neighbouring bars, and between the outer bars and the outline.
     */
    private int batteryLevelMargin = ConvertUtils.dp2px(0.5f);
    private int topBottomMargin = ConvertUtils.dp2px(0.2f);
    /**
     * Head width and height are recalculated from the view height on every draw, so these dp
     * values only matter until the first draw has run.
     */
    private int batteryHeadWidth = ConvertUtils.dp2px(2);
    private int batteryHeadHeight = ConvertUtils.dp2px(5);

    public BatteryView(Context context) {
        super(context);
        init(null, 0);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 初始化属性
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableAttributes.BatteryView, defStyle, 0);

        // Indices 0 and 1 are positions within StyleableAttributes.BatteryView; when neither is
        // set the icon shows 2 of 4 bars.
        batteryLevel = a.getInt(0, 4);
        batterySegmentCount = a.getInt(1, 2);

        a.recycle();

        paint=new Paint();
        paint.setAntiAlias(true);

        batteryBorderRect = new RectF();
        batteryHeadRect = new RectF();
        batterySegmentRect = new RectF();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画电池外框
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ConvertUtils.dp2px(2));
        // One filled bar or fewer switches the whole icon to red, not just the outline.
        if (batterySegmentCount <= 1) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(Color.BLACK);
        }
        batteryBorderRect.left = paint.getStrokeWidth() / 2.0f;
        batteryBorderRect.top = paint.getStrokeWidth() / 2.0f;
        // The right edge leaves room for the terminal using batteryHeadWidth before this draw
        // recomputes it, so the first draw uses the 2dp default and later draws use the width from
        // the previous draw. Insetting by half the stroke on each side keeps the stroke inside the
        // view bounds.
        batteryBorderRect.right = width - batteryHeadWidth - paint.getStrokeWidth() / 2.0f;
        batteryBorderRect.bottom = height - paint.getStrokeWidth() / 2.0f;
        canvas.drawRoundRect(batteryBorderRect, ConvertUtils.dp2px(0.5f), ConvertUtils.dp2px(0.5f), paint);


        paint.setStyle(Paint.Style.FILL);
        // The terminal is a third of the view height (at least 2px) and half as wide (at least
        // 1px); a 30px tall view gives a 10px by 5px terminal with top at 10, centred vertically.
        batteryHeadHeight = Math.max(2, height / 3);
        batteryHeadWidth = Math.max(1, batteryHeadHeight / 2);
        batteryHeadRect.left = width - batteryHeadWidth;
        batteryHeadRect.top = (height - batteryHeadHeight) / 2;
        batteryHeadRect.right = width;
        batteryHeadRect.bottom = batteryHeadRect.top + batteryHeadHeight;
        canvas.drawRect(batteryHeadRect, paint);

        // 画电量刻度线
        float segmentHeight = batteryBorderRect.height() -paint.getStrokeWidth();

        // Each slot width is the outline width minus one full stroke and batteryLevel+1 gaps,
        // split evenly; for example, outline width 91, stroke 4, margin 1 and 4 slots give
        // (91-4-5)/4 = 20.5.
        float segmentWith = (batteryBorderRect.width() - paint.getStrokeWidth() - batteryLevelMargin * (batteryLevel + 1)) / batteryLevel;
        for (int i = 0; i < batterySegmentCount; i++) {
            // Bar i starts after the stroke, i+1 gaps and i earlier slots, so in the example above
            // bar 0 spans 5 to 25.5 and bar 1 spans 26.5 to 47.
            batterySegmentRect.left = paint.getStrokeWidth() + batteryLevelMargin * (i + 1) + segmentWith * i;
            batterySegmentRect.right = paint.getStrokeWidth() + batteryLevelMargin * (i + 1) + segmentWith * (i+1) ;
            batterySegmentRect.top = paint.getStrokeWidth() + topBottomMargin;
            batterySegmentRect.bottom = height -paint.getStrokeWidth() - topBottomMargin;
            canvas.drawRect(batterySegmentRect, paint);
        }
    }


    /**
     * level is the slot divisor and segmentCount the number of filled bars, which also decides the
     * red colour.
     */
    public void setBatteryLevel(int level, int segmentCount) {
        this.batteryLevel = level;
        this.batterySegmentCount = segmentCount;

        // 触发重绘
        invalidate();
    }
}
