/*
 * Renders a 2D code element (QR, PDF417, Data Matrix or Aztec) on a label canvas, with an optional
 * line of its content text above or below the code. changeSize, zoom and resetSize resize it, and
 * they keep PDF417 at a 4:1 ratio. rate swaps width and height on quarter turns. init builds the
 * code with B2d in the upright layout, draws the text, and rotates the result into img2d. draw
 * paints only the img2d that init last built, so changes to content, size, encoding or rotation
 * show only after init runs again.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.tool.B2d;
import com.telrovex.app.view.stv.tool.Global;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class Barcode2DIndustryElement extends IndustryElement {

    /**
     * init uses these encoding values to select PDF417 and Data Matrix. It also maps 2 and 3 to
     * the GBK and ISO-8859-1 charsets and 5 to Aztec; any other value gives a UTF-8 QR code.
     */
    public static final int ENCODING_DATA_MATRIX = 7;
    public static final int ENCODING_PDF417 = 6;

    /**
     * img2d is the final rotated bitmap that draw paints, and sourceImage is the unrotated code
     * from B2d. init replaces both each time it runs, and img2d becomes null when B2d returns
     * null.
     */
    public Bitmap img2d = null;
    public Bitmap sourceImage = null;

    public Barcode2DIndustryElement(Context context, String content, float w, float h, final Label label) {
        super(context, label);
        _context = context;
        Title = "二维码属性";
        type = 3;
        _content = content;
        width = w;
        height = h;
        encoding = 4;
        textPlace = 0;
        fontIndex = 0;
        setFontSize();
        initTextPaint();
    }

    /**
     * Starts as a square of half the given size, raised to at least the minimum width from
     * getMinSizes.
     */
    public Barcode2DIndustryElement(Context context, String content, final Label label, float size) {
        super(context, label);
        _context = context;
        Title = "二维码属性";
        type = 3;
        _content = content;
        width = size / 2;
        width = Math.max(width, getMinSizes()[0]);
        height = width;
        encoding = 4;
        textPlace = 0;
        fontIndex = 0;
        setFontSize();
        initTextPaint();
    }

    /**
     * Resizes by a drag delta wh along one side. PDF417 keeps a 4:1 box whose long side lies along
     * width when upright and along height when sideways. For example, upright with width 200, wh
     * 40 and limits 40..400 gives width 240 and height 60. Other formats add wh to both sides.
     */
    public void changeSize(float wh, boolean isWidth) {
        float tempwidth = width;
        float tempheight = height;
        float minByLimit = getMinSizes()[0];
        float maxByLimit = getMaxSizes()[0];

        float toWidth;
        float toHeight;

        if (ENCODING_PDF417 == encoding) {
            if (isWidth) {
                tempwidth += wh;
                if (rate % 180 == 0) {
                    toWidth = Math.min(maxByLimit, Math.max(tempwidth, minByLimit));
                    toHeight = toWidth / 4;
                } else {
                    // Sideways, width is the short side, so it is clamped to a quarter of the
                    // limits and height becomes four times it.
                    toWidth = Math.min(maxByLimit / 4, Math.max(tempwidth, minByLimit / 4));
                    toHeight = toWidth * 4;
                }
            } else {
                tempheight += wh;
                if (rate % 180 == 0) {
                    toHeight = Math.min(maxByLimit / 4, Math.max(tempheight, minByLimit / 4));
                    toWidth = toHeight * 4;
                } else {
                    toHeight = Math.min(maxByLimit, Math.max(tempheight, minByLimit));
                    toWidth = toHeight / 4;
                }
            }
        } else {
            toWidth = tempwidth + wh;
            toHeight = tempheight + wh;
        }

        // When shrinking below the minimum or growing past the maximum, non-PDF417 sizes are
        // clamped to a square at that limit. PDF417 instead returns and leaves the size unchanged
        // when its long side falls outside the limits.
        if (wh < 0) {
            if (ENCODING_PDF417 == encoding) {
                if (Math.max(toWidth, toHeight) < minByLimit)
                    return;
            } else {
                if (Math.min(toWidth, toHeight) < minByLimit) {
                    toWidth = toHeight = minByLimit;
                }
            }
        } else {
            if (ENCODING_PDF417 == encoding) {
                if (Math.max(toWidth, toHeight) > maxByLimit)
                    return;
            } else {
                if (Math.min(toWidth, toHeight) > maxByLimit) {
                    toWidth = toHeight = maxByLimit;
                }
            }
        }
        width = toWidth;
        height = toHeight;
    }

    @Override
    protected boolean isLockScale() {
        return true;
    }

    /**
     * The limit is square: the smaller label side in millimetres, converted through getPixBymm, or
     * 50 mm when there is no label.
     */
    @Override
    public float[] getMaxSizes() {
        if (null == lb)
            return new float[]{getPixBymm(50), getPixBymm(50)};
        else {
            float max = Math.min(lb.Width, lb.Height);

            return new float[]{getPixBymm(max), getPixBymm(max)};
        }
    }

    public TextPaint textPaint;

    /**
     * Rebuilt from fontSize and typeface on every call, so init and resetSize pick up font
     * changes; the text is black and not anti-aliased.
     */
    private void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(false);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.BLACK);

        // Set round as pen "tip" shape
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setLinearText(true);
        textPaint.setTypeface(typeface);
    }

    @Override
    public void init() {
        // Format and charset are chosen independently. Only encodings 2 and 3 change the charset,
        // and both keep QR, so PDF417, Data Matrix and Aztec always get UTF-8.
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        String code = "utf-8";

        if (2 == encoding) {
            code = "gbk";

        } else if (3 == encoding) {
            code = "iso-8859-1";

        } else if (ENCODING_PDF417 == encoding) {
            barcodeFormat = BarcodeFormat.PDF_417;

        } else if (ENCODING_DATA_MATRIX == encoding) {
            barcodeFormat = BarcodeFormat.DATA_MATRIX;

        } else if (5 == encoding) {
            barcodeFormat = BarcodeFormat.AZTEC;

        }

        ErrorCorrectionLevel level;

        // Maps 0, 1 and 2 to L, M and H; 3 and any other value give Q.
        switch (errorCorrectionLevel) {
            case 0:
                level = ErrorCorrectionLevel.L;
                break;
            case 1:
                level = ErrorCorrectionLevel.M;
                break;
            case 2:
                level = ErrorCorrectionLevel.H;
                break;

            case 3:
            default:
                level = ErrorCorrectionLevel.Q;
        }

        // Empty content is replaced with fixed digits and stored back in _content, so the element
        // keeps that text afterwards.
        if (TextUtils.isEmpty(_content))
            _content = "123456";

        int w = 0;
        int h = 0;
        // w and h are the size in the upright layout, undoing the swap that rate makes for
        // sideways angles. PDF417 keeps both sides, while other formats use a square of the
        // upright width.
        if (ENCODING_PDF417 == encoding) {
            w = (int) (rate % 180 == 0 ? width : height);
            h = (int) (rate % 180 == 0 ? height : width);

        } else {
            w = (int) (rate % 180 == 0 ? width : height);
            h = w;
        }

        initTextPaint();
        float tempwidth = width;
        float tempheight = height;

        // The canvas size uses the same upright swap, so text layout is always done before
        // rotation.
        if (rate % 180 != 0) {
            tempwidth = height;
            tempheight = width;
        }

        final float textWhidth;

        float fontHeight = 0;

        // With text, the code side is the smallest of w, h and the height left after the text
        // line. For example, 200x200 with a 30 px text line gives a 170 px code.
        if (0 != textPlace) {
            fontHeight = getContentHeight(textPaint, _content);
            // The code has to leave room for the text line
            final int min = Math.min(Math.min(w, h), (int) (tempheight - fontHeight));
            w = h = min;
            sourceImage = B2d.create2DImage(_content, w, h, barcodeFormat,
                    code, blankSpace, level, isShowLogo, 0);
        } else
            sourceImage = B2d.create2DImage(_content, w, h, barcodeFormat,
                    code, blankSpace, level, isShowLogo, 0);

        // Without a code image nothing is drawn, because draw returns early while img2d is null.
        if (null == sourceImage) {
            img2d = null;
            return;
        }

        // The canvas has the upright size. src and dst stretch the whole code over it unless the
        // text line takes part of the area.
        Bitmap barcodeBitmap = Bitmap.createBitmap((int) tempwidth,
                (int) (tempheight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barcodeBitmap);
        final Rect src = new Rect(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        final Rect dst = new Rect(0, 0, barcodeBitmap.getWidth(), barcodeBitmap.getHeight());

        if (0 != textPlace) {
            textWhidth = 0.0f;
            float textY = 0;

            // textPlace 2 puts the text at the bottom; any other nonzero value keeps it at the
            // top, at y 0.
            switch (textPlace) {
                case 2:
                    textY = tempheight - fontHeight;
                    break;

                default:
                    break;
            }
            final String text = calcDrawText();

            // textMode picks the alignment: 1 centre, 2 right, 3 spread across the width, anything
            // else left.
            switch (textMode) {
                case 1:
                    textalignCenter(textWhidth, textY, fontHeight, text, textPaint, canvas, isAntiWhite, foreground);
                    break;
                case 2:
                    textalignRight(textWhidth, textY, fontHeight, text, textPaint, canvas, isAntiWhite, foreground);
                    break;
                case 3:
                    int tempOffset = 0;
                    if (fontItalic == 1)
                        tempOffset = 8;

                    int length = text.length();
                    float textWidth = getContentWhidth(textPaint, text);
                    // Mode 3 takes the width left after the text, cell spacing and italic offset,
                    // and spreads it evenly over the gaps between characters.
                    float textTempWidth = width - textWidth - ((textCellSpace * 8) * lb.scale * (length - 1)) - tempOffset;
                    int m = 0;
                    if (fontItalic == 1)
                        m = 4;
                    textalignPP(textWhidth - m, textY, fontHeight, text, textPaint, canvas, textTempWidth / (float) (text.length() - 1), isAntiWhite, foreground);
                    break;
                case 0:
                default:
                    textalignLeft(textWhidth, textY, fontHeight, text, textPaint, canvas, isAntiWhite, foreground);
                    break;
            }
            // The code is then fitted into the space the text leaves: above a bottom line for
            // textPlace 2, or below a top line for textPlace 1. Other nonzero values draw the code
            // over the full area.
            if (textPlace == 2) {
                dst.set(dst.left, 0, dst.right, (int) (tempheight - fontHeight));
            } else if (textPlace == 1) {
                dst.set(dst.left, (int) fontHeight, dst.right, dst.bottom);
            }

        }

        canvas.drawBitmap(sourceImage, src, dst, null);

        // Rotating about the centre gives the final img2d. createBitmap expands the bounds, so at
        // 90 or 270 degrees the sides swap back to match the element's current width and height.
        final Matrix matrix = new Matrix();
        matrix.setRotate(rate, barcodeBitmap.getWidth() / 2, barcodeBitmap.getHeight() / 2);
        img2d = Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), matrix, true);

    }

    /**
     * Returns the content, with newlines replaced, if it fits the upright width. Otherwise it
     * tries prefixes from longest to shortest and returns the first one that fits with an ellipsis
     * added, falling back to the first character plus an ellipsis. For example, if only "ABCD…"
     * fits, "ABCDEFG" becomes "ABCD…".
     */
    private String calcDrawText() {
        if(TextUtils.isEmpty(_content)){
            return "";
        }
        String drawText;
        float tempwidth = width;
        if (rate % 180 != 0) {
            tempwidth = height;
        }

        String tempText = StringUtils2.replaceNewlineCharacter(_content);
        float contentWhidth = getContentWhidth(textPaint, tempText);

        if (contentWhidth <= tempwidth) {
            drawText = tempText;
        } else {
            drawText = tempText.charAt(0) + "…";

            outFor:
            for (int i = tempText.length(); i > 0; i--) {
                tempText = tempText.substring(0, i) + "…";
                contentWhidth = getContentWhidth(textPaint, tempText);
                if (contentWhidth <= tempwidth) {
                    drawText = tempText;
                    break outFor;
                }
            }

        }

        return drawText;
    }

    /**
     * After the base zoom, PDF417 is snapped back to 4:1 with the long side along the upright
     * width.
     */
    @Override
    public void zoom(float dW, float dH, float addType, float lienOffX) {
        super.zoom(dW, dH, addType, lienOffX);
        if (ENCODING_PDF417 == encoding) {
            if (rate % 180 == 0)
                height = width / 4;
            else
                width = height / 4;
        }
    }

    @Override
    public void rate(int newRate) {
        // Width and height are swapped when the rotation changes between upright and sideways;
        // init() swaps them back for the upright layout.
        if (newRate != rate) {
            if ((newRate - rate) % 180 != 0) {
                float temp = width;
                width = height;
                height = temp;
            }
            rate = newRate;
        }
    }

    /**
     * Font size is the Global.fontSize entry at the absolute fontIndex, multiplied by 8 and the
     * label scale; lb must be set.
     */
    @Override
    public void setFontSize() {
        fontSize = Global.fontSize[Math.abs(fontIndex)] * 8 * lb.scale;
    }

    /**
     * Recomputes the cross side from the upright width: a quarter of it for PDF417, the width plus
     * the text height for Data Matrix with text, and equal to the width otherwise. For example,
     * upright PDF417 at width 200 gets height 50.
     */
    public void resetSize() {
        float wh = width;
        if (rate % 180 != 0)
            wh = height;

        switch (encoding) {
            case ENCODING_PDF417:
                wh /= 4;
                break;
            case ENCODING_DATA_MATRIX:
                if (0 != textPlace) {
                    initTextPaint();
                    wh = wh + (getContentHeight(textPaint, _content));
                }
                break;
        }

        if (rate % 180 == 0)
            height = wh;
        else
            width = wh;
    }

    /**
     * Paints the prebuilt image at its position, then lets the base class draw the selection frame
     * and handles over it.
     */
    @Override
    public void draw(Canvas canvas, boolean bool) {
        if (null == img2d)
            return;

        canvas.drawBitmap(img2d, left, top, null);
        super.draw(canvas, bool);
    }

}
