/*
 * Base for label elements that adds the selection overlay and shared drawing helpers. For a
 * selected element, draw paints a theme-coloured frame and a lock icon when locked. When unlocked
 * it also paints a scale handle, unless several elements are selected in multi-select mode.
 * Subclasses paint their content first and call this draw last. textalignLeft draws a text line
 * with per-character spacing, and getMaxSizes bounds elements by the label size.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.utils.language.LanguageUtils;

public class IndustryElement extends com.telrovex.app.view.stv.core.Element {

    /**
     * Stroke paint for the selection frame, built once from the theme colour and a 1dp width.
     */
    private final Paint mPaint;
    public float lockedTextWidth = 0;
    public float renderScale = 1.0f;

    public IndustryElement(Context context, Label l) {
        super(context, l);
        mPaint = initPatin(context);
    }

    private Paint initPatin(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.theme));
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen._1dp));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    public void draw(Canvas canvas, boolean bool) {
        if (isselected) {
            drawElementBorder(canvas);
            // In multi-select mode with more than one element selected, the scale handle is not
            // drawn.
            if (lb.isMunSelect == 1) {
                if (lb.getSelectedElementSize() > 1) {
                    return;
                }
            }
            if (isLock == 0) {
                Rect src = new Rect(0, 0, puBitmap.getWidth(), puBitmap.getHeight());
                RectF scaKing = getScaleIconRectF();
                canvas.drawBitmap(puBitmap, src, scaKing, null);
            }
        }
    }

    protected void drawElementBorder(Canvas canvas) {
        if (isselected) {
            RectF rectF = new RectF(0 + left, 0 + top, left + width, top + height);
            canvas.drawRoundRect(rectF, 0, 0, mPaint);
            if (isLock == 1) {
                Rect src1 = new Rect(0, 0, lockingBitmap.getWidth(), lockingBitmap.getHeight());
                RectF scaKing1 = getLockingIconRectF();
                canvas.drawBitmap(lockingBitmap, src1, scaKing1, null);
                mPaint.setColor(_context.getResources().getColor(R.color.theme));
            }
        }
    }

    /**
     * The maximum is the label width and height in millimetres, converted through getPixBymm, or
     * 50 mm each when there is no label.
     */
    @Override
    public float[] getMaxSizes() {
        if (null == lb)
            return new float[]{getPixBymm(50), getPixBymm(50)};
        else
            return new float[]{getPixBymm(lb.Width), getPixBymm(lb.Height)};
    }

    public void setRenderScale(float value) {
        renderScale = value;
    }

    protected void textalignLeft(float x, float y, float fontHeight, String drawtext, Paint textPaint, Canvas canvas) {
        textalignLeft(x, y, fontHeight, drawtext, textPaint, canvas, false, false);
    }

    /**
     * This call leaves the paint's colour set: white when isAntiWhite or is is true, black
     * otherwise. With isAntiWhite it first fills a black box the size of the element, divided by
     * compressionRatio and with sides swapped at 90 or 270 degrees.
     */
    protected void textalignLeft(float x, float y, float fontHeight, String drawtext, Paint textPaint, Canvas canvas, boolean isAntiWhite, boolean is) {
        char[] data = drawtext.toCharArray();
        int size = data.length;

        float width = this.width / compressionRatio;
        float height = this.height / compressionRatio;
        if (rate == 90 || rate == 270) {
            width = this.height / compressionRatio;
            height = this.width / compressionRatio;
        }

        if (isAntiWhite) {
            textPaint.setColor(Color.WHITE);
            Paint rectFillPaint = new Paint();
            rectFillPaint.setColor(Color.BLACK);
            rectFillPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, rectFillPaint);
        } else if (is) {
            textPaint.setColor(Color.WHITE);
        } else
            textPaint.setColor(Color.BLACK);

        // Draw character by character so the cell spacing applies, except for RTL or Khmer text
        if (!LanguageUtils.isRTL(_context) && !StringUtils2.textContainsKhmer(drawtext) || type != 1) {
            // The text is drawn as one string only for type 1 with a right-to-left language or
            // Khmer text; every other case draws character by character. Each character advances
            // by its measured width plus textCellSpace times 8 times the label scale.
            float newx = x;
            for (int i = 0; i < size; i++) {
                String s = String.valueOf(data[i]);
                float wh = getContentWhidth(textPaint, s);
                // The baseline sits a fifth of fontHeight above the bottom of the line; for
                // example, y 0 and fontHeight 30 give a baseline at 24.
                canvas.drawText(s, newx, y + fontHeight - fontHeight / 5.0f, textPaint);
                newx += wh + (textCellSpace * 8) * lb.scale;
            }

        } else {
            canvas.drawText(drawtext, x, y + fontHeight - fontHeight / 5.0f, textPaint);
        }
    }

    @Override
    public void zoom(float dW, float dH, float addType, float lienOffX) {
        super.zoom(dW, dH, addType, lienOffX);
    }
}
