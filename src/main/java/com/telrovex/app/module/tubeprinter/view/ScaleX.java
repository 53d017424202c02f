/*
 * Draws a horizontal ruler with one tick per template unit, spread across the view's width. Labels
 * go at 0, at every tenth tick and at the last tick. onMeasure uses a 16dp height unless the
 * height is exact. The setters do not call invalidate, so new values appear only on the next
 * redraw.
 */
package com.telrovex.app.module.tubeprinter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ScaleX extends View {

    /**
     * 自定义控件
     * 标尺视图
     */

    //画笔
    private Paint textPaint;
    private Paint linePaint;

    float templateWidth = 30;
    private int zoomRatio = 1;

    public ScaleX(Context context) {
        super(context);
        initPaint();
    }

    public ScaleX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ScaleX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(SizeUtils.dp2px(1)); // 设置边框宽度
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(SizeUtils.dp2px(6));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(SizeUtils.dp2px(1));
        linePaint.setColor(0xff999999);
    }


    void drawingScale(Canvas canvas) {
        // Pixels per tick. With width 300, templateWidth 30 and zoom 1 this gives 10. Zoom 2 gives
        // 20, which places tick 30 at 600, past the right edge.
        float unit = getWidth() / templateWidth * zoomRatio;
        // The int cast drops any fraction: 30.5 gives 30 ticks, so the last tick falls short of
        // the right edge.
        int maxNum = (int) templateWidth + 0;//总单元格数
        String sampleTxt = maxNum + "";
        Rect rect = new Rect();
        // Measures the widest label (maxNum) once. That width right-aligns the last label and
        // centres every tens label, so with maxNum 100 the "10" is shifted by the width of "100".
        textPaint.getTextBounds(sampleTxt, 0, sampleTxt.length(), rect);
        int textWidth = rect.width();

        for (int i = 0; i <= maxNum; i++) {
            float x = i * unit; //当前x坐标
            // Label 0 starts at its tick so it stays inside the left edge. Labelled ticks are 7dp
            // tall, with text baselines at 13dp; other ticks are 3dp.
            if (i == 0) {
                canvas.drawLine(x, 0, x, SizeUtils.dp2px(7), linePaint);
                canvas.drawText(i + "", x, SizeUtils.dp2px(13), textPaint);
            } else if (i == maxNum) {
                canvas.drawLine(x, 0, x, SizeUtils.dp2px(7), linePaint);
                canvas.drawText(i + "", x - textWidth, SizeUtils.dp2px(13), textPaint);
            } else if (i % 10 == 0) {
                canvas.drawLine(x, 0, x, SizeUtils.dp2px(7), linePaint);
                canvas.drawText(i + "", x - textWidth/2, SizeUtils.dp2px(13), textPaint);
            } else {
                canvas.drawLine(x, 0, x, SizeUtils.dp2px(3), linePaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawingScale(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //warp_content 默认高度时的测量规格 Mode 为：AT_MOST
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Covers both AT_MOST and UNSPECIFIED.
        if (heightSpecMode != MeasureSpec.EXACTLY) {  //warp_content
            height = SizeUtils.dp2px(16);
        }
        setMeasuredDimension(width, height);
    }

    public void setTemplateWidth(float templateWidth) {
        this.templateWidth = templateWidth;
    }

    public void setZoomRatio(int zoomRatio) {
        this.zoomRatio = zoomRatio;
    }
}
