/*
 * Base for the element types here. It supplies the dashed selection outline, the resize icon and
 * the character-by-character text layout that subclasses call while building their off-screen
 * images. The barcode and image subclasses call super.draw() first and drawExpansionBitmap() last,
 * so the outline lies under their bitmap and the icon over it.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.view.stv.core.Element;
import com.telrovex.app.view.stv.core.Label;

/**
 * 底层对象
 */
public class FamilyElement extends Element {
    /**
     * Outline paint: a 3-wide stroke in the theme color with 5-on, 5-off dashes, set up once in
     * the constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FamilyElement(Context mContext, Label lb) {
        super(mContext, lb);

        mPaint.setColor(mContext.getResources().getColor(R.color.theme_yy));
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // 设置虚线的间隔和点的长度
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 0);
        mPaint.setPathEffect(effects);
    }


    @Override
    public void draw(Canvas canvas, boolean isPrint) {
        // Draws only the selection outline; the content is drawn by subclasses.
        if (isselected) {
            RectF rect = new RectF(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, 0, 0, mPaint);
        }
    }

    /**
     * The icon appears only when the element is selected and unlocked; any rate other than 0 or
     * 180 turns it by a fixed 90, so 90 and 270 give the same orientation.
     */
    protected void drawExpansionBitmap(Canvas canvas) {
        if (isselected && isLock == 0) {

            Bitmap bm = puBitmap;
            Rect bmRect = new Rect(0, 0, puBitmap.getWidth(),
                    puBitmap.getHeight());

            if (rate != 0 && rate != 180) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                bm = Bitmap.createBitmap(puBitmap, 0, 0, puBitmap.getWidth(),
                        puBitmap.getHeight(), matrix, true);
                bmRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());

            }
            canvas.drawBitmap(bm, bmRect, getScaleIconRectF(), null);
        }
    }

    /**
     * Left alignment without the reverse block.
     */
    protected void textalignLeft(float tempX, float tempY, float fontHeight,
                                 String newData, Paint mPaint3, Canvas tempCanvas) {
        textalignLeft(tempX, tempY, fontHeight, newData, mPaint3, tempCanvas, false);
    }

    /**
     * Text is laid out on an unrotated canvas, so width and height swap back for 90 and 270.
     * reverse paints a black block from (tempX, tempY) across the full width down to y tempHeight
     * and uses white text; either way, the color of the caller's paint is overwritten.
     */
    protected void textalignLeft(float tempX, float tempY, float fontHeight,
                                 String newData, Paint mPaint3, Canvas tempCanvas, boolean reverse) {
        char[] dataChar = newData.toCharArray();
        float tempWidth;
        float tempHeight;
        int charLength = dataChar.length;
        if (rate == 90 || rate == 270) {
            tempWidth = height;
            tempHeight = width;
        } else {
            tempWidth = width;
            tempHeight = height;
        }

        if (reverse) {
            mPaint3.setColor(Color.WHITE);
            Paint tempPainW = new Paint();
            tempPainW.setColor(Color.BLACK);
            tempPainW.setStyle(Paint.Style.FILL);
            tempCanvas.drawRect(tempX, tempY, tempX + tempWidth, tempHeight, tempPainW);
        } else {
            mPaint3.setColor(Color.BLACK);
        }


        // Right-to-left locales, or Khmer text in type 1 elements, are drawn as one string so the
        // platform lays them out whole; the baseline sits four fifths of fontHeight below tempY,
        // e.g. 16 for a height of 20.
        if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(newData))
                && type == 1) {//text_hebrew
            tempCanvas.drawText(newData, tempX,
                    tempY + fontHeight - fontHeight / 5, mPaint3);
        } else {
            // Otherwise each character advances by its own width plus textCellSpace scaled by
            // PrinterHelper.scaleYY and lb.scale; type 2 draws directly, while other types go
            // through drawChar with charLeft set to the pen position.
            float starX = tempX;
            for (int i = 0; i < charLength; i++) {
                String temp = String.valueOf(dataChar[i]);
                float CharWidth_YY = getContentWhidth(mPaint3, temp);
                if (type == 2) {
                    tempCanvas.drawText(temp, starX, tempY + fontHeight
                            - fontHeight / 5, mPaint3);
                } else {
                    this.charLeft = starX;
                    this.drawChar(temp, tempCanvas, tempY, fontHeight, mPaint3);
                }
                starX = starX + CharWidth_YY + textCellSpace * PrinterHelper.scaleYY * lb.scale;
            }
        }
    }

    @Override
    public void zoom(float scale, float scaleL, float scaleT, float lockscale) {
        super.zoom(scale, scaleL, scaleT, lockscale);
    }

}
