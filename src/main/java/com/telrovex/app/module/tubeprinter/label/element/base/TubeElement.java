/*
 * Draws the selection frame and resize handle of an editable tube-label element, converts between
 * millimetres and pixels at the label's scale, and paints its text. draw paints a border, then
 * picks a handle bitmap by element type and rotation and places it with getScaleIconRectF, so both
 * methods must agree on which type and rotation cases get a handle. The constructor sets default
 * formatting fields and derives fontSize from the font table at fontIndex; setFontSize repeats
 * that derivation after fontIndex or the scale changes. textalignLeft paints a string either whole
 * or character by character.
 */
package com.telrovex.app.module.tubeprinter.label.element.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.PrinterHelper;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;
import com.telrovex.app.view.stv.core.Element;

import java.io.Serializable;

public class TubeElement extends Element implements Serializable {
    public String tempBitmapUrl;
    public int zoomType = 0;
    public float downMoveX, downMoveY;
    private final Paint mPaint;

    public TubeElement(Context context, TubeLabel tubeLabel) {
        super(context, tubeLabel);
        bformat = 0;
        datedeviation = "";
        timedeviation = "";
        dataSourceColIndex = 0;
        dataSourceRowIndex = 1;
        fontIndex = 0;
        // Uses the first FONT_SIZE entry, because fontIndex was just set to 0, converted to pixels
        // at the label scale.
        fontSize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex], tubeLabel.scale);
        // This paint is used only for the selection border, never for text.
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
    public void draw(Canvas canvas, boolean isLabelDrag) {
        drawElementBorder(canvas);
        drawZoomIcon(canvas);
    }

    protected void drawElementBorder(Canvas canvas) {
        if (isselected) {
            float strokeWidth = mPaint.getStrokeWidth();
            // The border is inset by half the stroke so the whole line stays inside the element; a
            // 2px stroke gives a 1px inset, from left+1 to left+width-1.
            float darwOffset = strokeWidth / 2;
            canvas.drawRect(left + darwOffset, top + darwOffset, left + width - darwOffset, top + height - darwOffset, mPaint);
        }
    }

    protected void drawZoomIcon(Canvas canvas) {
        // The handle appears only while the element is selected and isLock is 0.
        if (isselected && isLock == 0) {
            Bitmap bitmap = null;
            if (type == 1 || type == 9 || type == 15) {
                // Any remainder other than 0, 90, 180 or 270, including a negative one from a
                // negative rate, leaves bitmap null, so no handle is drawn.
                switch (rate % 360) {
                    case 0:
                        bitmap = puhBitmap;
                        break;
                    case 90:
                        bitmap = puvBitmap;
                        break;
                    case 180:
                        bitmap = puhBitmap;
                        break;
                    case 270:
                        bitmap = puvBitmap;
                        break;
                }
            } else if (type == 14) {
                bitmap = null;
            } else {
                bitmap = puBitmap;
            }
            if (bitmap != null) {
                // The source rectangle is a square with sides of scaleImageWidth, scaled into the
                // rectangle from getScaleIconRectF.
                canvas.drawBitmap(bitmap, new Rect(0, 0, scaleImageWidth, scaleImageWidth), getScaleIconRectF(), null);
            }
        }
    }

    @Override
    public float[] getMinSizes() {
        // The minimum size is 2 mm in each direction, converted to pixels at the current scale.
        float dMMByPix = getPixBymm(2.0f);
        return new float[]{dMMByPix, dMMByPix};
    }

    @Override
    public float getMmByPix(float value) {
        return LabelViewConfig.getMM(value, lb.scale);
    }

    @Override
    public float getPixBymm(float value) {
        return LabelViewConfig.getPx(value, lb.scale);
    }

    @Override
    protected RectF getScaleIconRectF() {
        // The icon is centred on an anchor point, extending buff on each side: the right-edge
        // midpoint at 0 or 180, the bottom-edge midpoint at 90 or 270, otherwise the bottom-right
        // corner; type 14 gets an empty rectangle.
        float buff = scaleImageWidth / 2.0F;
        RectF rectF = new RectF();
        if (type == 1 || type == 9 || type == 15) {
            switch (rate % 360) {
                case 0:
                case 180:
                    rectF.set(left + width - buff, top + height / 2.0F - buff, left + width + buff, top + height / 2.0F + buff);
                    break;
                case 90:
                case 270:
                    rectF.set(left + width / 2.0F - buff, top + height - buff, left + width / 2.0F + buff, top + height + buff);
                    break;
            }
        } else if (type != 14) {
            rectF.set(left + width - buff, top + height - buff, left + width + buff, top + height + buff);
        }
        return rectF;
    }

    @Override
    protected boolean isLockScale() {
        // Reports a locked scale only when zoomType is 1.
        return zoomType == 1;
    }

    @Override
    public void setFontSize() {
        this.fontSize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex], lb.scale);
    }

    /**
     * 逐字绘制（间距 + 行距 + 文字延伸）
     *
     * @param charLeft 左边距
     * @param top     顶部
     * @param size     字号
     * @param str      字符串
     * @param canvas   画布
     */
    protected void textalignLeft(float charLeft, float top, float size, String str, Paint paint, Canvas canvas) {
        textalignLeft(charLeft, top, size, str, paint, canvas, false);
    }

    /**
     * 逐字绘制（间距 + 行距 + 文字延伸）
     *
     * @param charLeft 左边距
     * @param top     顶部
     * @param size     字号
     * @param str      字符串
     * @param canvas   画布
     * @param reverse  反色
     */
    protected void textalignLeft(float charLeft, float top, float size, String str, Paint paint, Canvas canvas, boolean reverse) {
        float fontWidth = 0;
        char[] chars = str.toCharArray();
        int len = chars.length;
        float eleWidth = this.width;
        float eleHeight = this.height;
        // At quarter turns the width and height swap, so the background and layout use the rotated
        // extents.
        if ((rate == 90 || rate == 270)) {
            eleWidth = this.height;
            eleHeight = this.width;
        }

        // Reverse mode paints a black fill behind the text and switches the text colour to white.
        if (reverse) {
            paint.setColor(Color.WHITE);
            Paint paint2 = new Paint();
            paint2.setColor(Color.BLACK);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(charLeft, top, charLeft + eleWidth, eleHeight, paint2);
        } else {
            paint.setColor(Color.BLACK);
        }
        // For type 1 with a right-to-left locale or Khmer text, the whole string is drawn at once
        // with no per-character spacing; the baseline is (height+size)/2, so height 40 and size 20
        // give 30.
        if ((LanguageUtils.isRTL(_context) || StringUtils2.textContainsKhmer(str)) && type == 1) {
            canvas.drawText(str, charLeft, (this.height + size) / 2.0f, paint);
            return;
        }
        // The start position is copied into the charLeft field before each character goes to
        // drawChar.
        this.charLeft = charLeft;
        for (int j = 0; j < len; j++) {
            String temp = String.valueOf(chars[j]);
            if (type != 2) {
                // 逐字绘制（间距 + 行距 + 文字延伸）
                drawChar(temp, canvas, top, size, paint);
            } else {
                fontWidth = getContentWhidth(paint, temp);
                // The baseline sits four fifths of the font size below top; size 20 gives top+16.
                canvas.drawText(temp, charLeft, top + size - size / 5.0f, paint);
                // Each advance is the glyph width plus textCellSpace scaled by
                // PrinterHelper.scaleYY and the label scale; only the local charLeft moves here.
                charLeft += fontWidth + textCellSpace * PrinterHelper.scaleYY * lb.scale;
            }
        }
    }
}
