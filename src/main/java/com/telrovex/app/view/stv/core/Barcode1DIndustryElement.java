/*
 * Models a one-dimensional barcode element on a label: it holds raw content and font state,
 * normalizes the content for the chosen symbology, renders bars plus optional human-readable text
 * into a bitmap, and keeps that bitmap rotated to match the element's angle. The normal path is
 * that init() maps bformat to a ZXing format, passes the content through changecontent() (which
 * may pad, replace characters and append a check digit), grows the element size via
 * resetSizeByCurrent(), paints into tempImg, and then calls rate() to produce img. draw() then
 * only scales img into the element rectangle. isCodedFormat is the shared flag that ties it
 * together: changecontent() and interceptData() clear it when the input had to be altered, and
 * draw() reads it to overlay the error marker.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.tool.B1d;
import com.telrovex.app.view.stv.tool.Global;

import com.google.zxing.BarcodeFormat;
import h.k.c.log.Logger2;

public class Barcode1DIndustryElement extends IndustryElement {
    /**
     * When false, draw() skips the error overlay even if the content had to be corrected.
     */
    private boolean isShowErrorCode = true;//是否显示错误编码
    public BarcodeFormat barcodeFormat;//条码格式
    /**
     * Reset to true at the start of each changecontent() call; set to false whenever the content
     * had to be altered to fit the format.
     */
    public boolean isCodedFormat = true;//是否符合格式
    /**
     * Rotated bitmap that draw() scales into the element rectangle; rebuilt by rate() from
     * tempImg.
     */
    public Bitmap img;
    /**
     * Unrotated rendering made by init(); rate() always rotates from this copy, so repeated
     * rotations do not compound.
     */
    public Bitmap tempImg;
    /**
     * Normalized text actually encoded and printed, e.g. with padding or a check digit added; it
     * can differ from _content.
     */
    public String formatContent;

    /**
     * Sizes the element explicitly and picks the font from the label's dimensions; the barcode
     * text defaults to centered.
     */
    public Barcode1DIndustryElement(Context context, String content, float width, float height, int bformat, Label lb) {//初始化
        super(context, lb);
        type = 2;
        // Only format codes 2 and 0 are copied here; any other value leaves bformat at whatever
        // the superclass set.
        if (bformat == 2) {
            this.bformat = 2;
        } else if (bformat == 0) {
            this.bformat = 0;
        }
        Title = "一维码属性";
        this._content = content;
        formatContent = _content;
        this.width = width;
        this.height = height;

        // The multiplier 2 scales the font table before it is compared with 30% of the label's
        // shorter side in getFontIndex().
        fontIndex = getFontIndex(2, lb.Width, lb.Height);
        textMode = 1;
        setFontSize();
    }

    /**
     * 按内容计算元素大小，字体取行高不超过给定高度的字号
     */
    public Barcode1DIndustryElement(Context context, String content, int bformat, Label lb, float startFontSize) {
        super(context, lb);
        type = 2;
        if (bformat == 2) {
            this.bformat = 2;
        } else if (bformat == 0) {
            this.bformat = 0;
        }
        Title = "一维码属性";
        this._content = content;
        // Width and height are derived from the content and the chosen font rather than passed in,
        // so they must be set before anything reads the size.
        calcElementSizeByContent(startFontSize);
        textMode = 1;
    }

    /**
     * Chooses the largest font table entry whose line height does not exceed startFontSize. It
     * then sizes the element to three lines high and 1.5 times the text width. Example: if entries
     * 0 to 3 measure 8, 10, 12 and 14 px with a limit of 13, entry 3 is the first one over the
     * limit, so index 2 is used.
     */
    private void calcElementSizeByContent(float startFontSize) {
        Paint paint = createTextPaint();
        int index = 0;
        for (int i = 0; i < Global.fontSize.length; i++) { // 找到合适fontIndex
            float textSize = Global.fontSize[i] * 8 * lb.scale;
            paint.setTextSize(textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float h = fm.bottom - fm.top;
            // The loop stops at the first entry that is too tall; if no entry exceeds the limit,
            // index stays 0.
            if (h > startFontSize) {
                index = Math.max(0, i - 1); //使fontIndex大于等于0
                break;
            }
        }
        // The search measured sizes without dividing by compressionRatio, but setFontSize()
        // applies it, so the final fontSize can be smaller than the one that was tested.
        fontIndex = index;

        setFontSize();// 根据fontIndex重新得到fontSize
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A line height of 10 px gives a height of 30 px, and a text width of 80 px gives a width
        // of 120 px.
        height = (fm.bottom - fm.top) * 3;
        width = paint.measureText(_content) * 1.5f;
    }

    /**
     * Builds a paint from the element's current font state; each style field is treated as on when
     * it is nonzero, and italic is faked with a -0.25 horizontal skew.
     */
    private Paint createTextPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(fontBlod == 0 ? false : true);
        paint.setTextSkewX(fontItalic == 0 ? 0 : -0.25f);
        paint.setUnderlineText(fontUnderline == 0 ? false : true);
        paint.setStrikeThruText(fontDelete == 0 ? false : true);
        return paint;
    }

    /**
     * Maps the content to a string that the given symbology (1 ITF, 2 CODE39, 3 CODE128, 4
     * Codabar, 5 EAN-8, 6 EAN-13, 7 UPC-A) can encode, and clears isCodedFormat when anything had
     * to be changed. Cases 2 to 4 test and rewrite _content, not the text argument. An unknown
     * format returns text unchanged with the flag left true.
     */
    public String changecontent(int format, String text) {//验证是否符合格式
        isCodedFormat = true;//初始化是否符合编码格式标志
        switch (format) {
            case 1://itf
                if (NumberUtils.isNumeric(text)) {//纯数字
                    // ITF encodes digits in pairs, so an odd count gets a leading zero: "12345"
                    // becomes "012345".
                    if (text.length() % 2 == 1) {
                        text = "0" + text;
                    }
                } else {//非纯数字
                    isCodedFormat = false;
                    // Letters and every other non-digit become '0' before the even-length padding,
                    // e.g. "1A3" becomes "0103".
                    text = replaceLettersWithZero(text);
                    text = replaceWithZero(text);
                    if (text.length() % 2 == 1) {
                        text = "0" + text;
                    }
                }
                break;
            case 2://CODE39
                // Accepted set: ASCII letters, digits, space and + - * / % $ . ; on failure every
                // non-digit, letters included, becomes '0'.
                if (!NumberUtils.isRegular(_content, "^[A-Za-z0-9 \\+\\-*/%\\$\\.]+$")) {
                    isCodedFormat = false;
                    // Same as case 2, but the test accepts any character in the 0x00 to 0x7F
                    // range.
                    text = replaceWithZero(_content);
                }
                break;
            case 3://code128
                if (!NumberUtils.isRegular(_content, "^[\\x00-\\x7f]+$")) {
                    isCodedFormat = false;
                    text = replaceWithZero(_content);
                }
                break;
            case 4://codabar
                // Expects an optional punctuation start character, then A to D, one or more
                // digits, A to D, and an optional punctuation end character.
                if (!NumberUtils.isRegular(_content, "^[\\-\\:\\/\\.\\+\\$]?[A-D]{1}[0-9]+[A-D]{1}[\\-\\:\\/\\.\\+\\$]?$")) {
                    isCodedFormat = false;
                    text = replaceLettersWithZero(text);
                    text = replaceWithZero(text);
                    // Failing input is reduced to digits and wrapped in A start and stop
                    // characters: "12x" becomes "A120A".
                    text = "A" + text + "A";
                }
                break;
            case 5://ean8
                // interceptData() first forces seven data characters; the loop below then weights
                // positions 1, 3, 5 and 7 by 3 and the others by 1.
                String text3 = interceptData(text, 7, R.string.neb_ean8_7);
                if (NumberUtils.isNumeric(text3)) {
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 8; i++) {
                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text3.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text3.substring(i - 1, i));
                        }
                    }
                    // Example "1234567": odd positions sum to 16, even positions to 12; 12 + 48 =
                    // 60, so the check digit is (10 - 0) % 10 = 0 and the result is "12345670".
                    String checkCode = String.valueOf((10 - (even + odd * 3) % 10) % 10);
                    text = text3 + checkCode;
                } else {
                    isCodedFormat = false;
                    // If the digits are still not numeric, the raw content is stripped to digits
                    // and then cut or padded to seven again, so the checksum loop only sees
                    // digits.
                    text3 = interceptData(replaceWithZero(_content), 7, R.string.neb_ean8_7);
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 8; i++) {
                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text3.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text3.substring(i - 1, i));
                        }
                    }
                    String checkCode = String.valueOf((10 - (even + odd * 3) % 10) % 10);
                    text = text3 + checkCode;
                }
                break;
            case 6://ean13
                // EAN-13 reverses the weighting: odd positions count once and even positions count
                // three times.
                String text4 = interceptData(text, 12, R.string.neb_ean13_12);
                if (NumberUtils.isNumeric(text4)) {
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 13; i++) {

                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text4.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text4.substring(i - 1, i));
                        }
                    }
                    // Example "590123412345": odd positions sum to 17 and even positions to 22; 17
                    // + 66 = 83, so the check digit is 10 - 3 = 7.
                    String checkCode = String.valueOf((10 - (odd + even * 3) % 10) % 10);
                    text = text4 + checkCode;
                } else {
                    isCodedFormat = false;
                    text4 = interceptData(replaceWithZero(_content), 12, R.string.neb_ean13_12);
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 13; i++) {
                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text4.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text4.substring(i - 1, i));
                        }
                    }
                    String checkCode = String.valueOf((10 - (odd + even * 3) % 10) % 10);
                    text = text4 + checkCode;
                }
                break;
            case 7://upca
                // UPC-A uses eleven data digits, with odd positions weighted by 3.
                String text5 = interceptData(text, 11, R.string.neb_upc_11);
                if (NumberUtils.isNumeric(text5)) {
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 12; i++) {

                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text5.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text5.substring(i - 1, i));
                        }
                    }
                    // Example "03600029145": odd positions sum to 14 and even positions to 16; 42
                    // + 16 = 58, so the check digit is 2, giving "036000291452".
                    String checkCode = String.valueOf((10 - (odd * 3 + even) % 10) % 10);
                    text = text5 + checkCode;
                } else {
                    isCodedFormat = false;
                    text5 = interceptData(replaceWithZero(_content), 11, R.string.neb_upc_11);
                    int odd = 0;
                    int even = 0;
                    for (int i = 1; i < 12; i++) {
                        if (i % 2 == 1) {
                            odd = odd + Integer.valueOf(text5.substring(i - 1, i));
                        } else {
                            even = even + Integer.valueOf(text5.substring(i - 1, i));
                        }
                    }
                    String checkCode = String.valueOf((10 - (odd * 3 + even) % 10) % 10);
                    text = text5 + checkCode;
                }
                break;
        }
        return text;
    }

    /**
     * fontSize is derived from the table entry at |fontIndex| times 8, scaled by the label and
     * divided by compressionRatio; call this again after fontIndex changes.
     */
    @Override
    public void setFontSize() {
        this.fontSize = (Global.fontSize[Math.abs(fontIndex)] * 8) * lb.scale / compressionRatio;//设置字体大小
        Logger2.i("be", "fontSize:" + fontSize);
    }

    /**
     * Returns the smallest {width, height}: a 3 mm square when there is no content; otherwise the
     * text width at the smallest font entry, with the height grown by one text line when text is
     * shown.
     */
    @Override
    public float[] getMinSizes() {
        Paint paint = createTextPaint();
        // The local named width temporarily holds a text size here; it is replaced by the 3 mm
        // minimum on the following lines.
        float width = Global.fontSize[0] * 8 * lb.scale;
        paint.setTextSize(width);
        float height = getPixBymm(3);// 图形最小高度
        width = getPixBymm(3);// 图形最小宽度
        if (!TextUtils.isEmpty(_content)) {
            if (textPlace != 0) {
                Paint.FontMetrics fm = paint.getFontMetrics();
                // The barcode keeps a 3 mm height of its own, and the text line is added on top of
                // that.
                height = (fm.bottom - fm.top) + width;
            }
            width = paint.measureText(_content);
        }
        float[] wh = new float[]{width, height};
        return wh;
    }

    /**
     * Rebuilds the rendering from the current content, format, size, font and rotation. It
     * normalizes the content, may enlarge the element, then draws bars and text into tempImg
     * before rotating them into img. If the barcode generator returns null, it exits before
     * rate(), so tempImg and img keep their earlier bitmaps.
     */
    @Override
    public void init() {
        super.init();
        Paint paint = createTextPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = fm.bottom - fm.top;// 文字行高
        float h1 = h / 2f;
        // The width of one digit is used as a side margin for EAN-13 and UPC-A, so there is room
        // for the digits that print outside the bars.
        float txtwidth = getContentWhidth(paint, "5");
        // With no text shown, the line height becomes zero, so the non-EAN layouts give the full
        // height to the bars.
        if (textPlace == 0) {
            h = 0;
        }

        String text1 = _content;
        // Empty content is replaced in _content itself, so the element keeps showing this sample
        // value afterwards.
        if (TextUtils.isEmpty(text1)) {
            text1 = "12345678";
            _content = text1;
        }

        String text2 = text1;
        // Codes above 7 fall back to CODE128; the switch below matches none of them, so this
        // result stands.
        if (bformat > 7) {
            barcodeFormat = BarcodeFormat.CODE_128;
            text2 = changecontent(3, text2);
        }
        switch (bformat) {
            case 0:
                barcodeFormat = BarcodeFormat.CODE_128;
                text2 = changecontent(3, _content);
                break;
            case 1:
                barcodeFormat = BarcodeFormat.ITF;
                text2 = changecontent(1, _content);
                break;
            case 2:
                barcodeFormat = BarcodeFormat.CODE_39;
                text2 = changecontent(2, _content);
                break;
            case 3:
                barcodeFormat = BarcodeFormat.CODE_128;
                text2 = changecontent(3, _content);
                break;
            case 4:
                barcodeFormat = BarcodeFormat.CODABAR;
                text2 = changecontent(4, _content);
                break;
            case 5:
                barcodeFormat = BarcodeFormat.EAN_8;
                text2 = changecontent(5, _content);
                break;
            case 6:
                barcodeFormat = BarcodeFormat.EAN_13;
                text2 = changecontent(6, _content);
                break;
            case 7:
                barcodeFormat = BarcodeFormat.UPC_A;
                text2 = changecontent(7, _content);
                break;
        }
        // resetSizeByCurrent() measures formatContent, so it has to be assigned before that call.
        formatContent = text2;
        resetSizeByCurrent();
        // The bitmap is built in unrotated orientation, so at 90 or 270 degrees the displayed
        // width and height are swapped here and swapped back by the rotation in rate().
        float _width = width / compressionRatio;// /压缩率
        float _height = height / compressionRatio;
        if (rate == 90 || rate == 270) {
            float temp = _width;
            _width = _height;
            _height = temp;
        }
        // The 1x1 request leaves the barcode at its generated size; it is then stretched into the
        // destination rectangle below.
        Bitmap holeMap = B1d.create1DImage(text2, 1, 1, barcodeFormat, 0);
        if (holeMap == null) return;
        Bitmap cutMap = Bitmap.createBitmap((int) (_width), (int) (_height), Bitmap.Config.ARGB_4444);
        if (cutMap != null) tempImg = cutMap;
        Canvas mCanvas = new Canvas(tempImg);
        float top = 0;// 文字绘制起点，文字在下方时为条码底边
        // Text above: EAN-13, UPC-A and EAN-8 bars start half a line down; other formats start a
        // full line down.
        if (textPlace == 1) {// 上
            if (bformat == 6) {//eas_13
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                // EAN-13 leaves a one-digit margin on the left only, while UPC-A below leaves one
                // on both sides.
                RectF desrc = new RectF(0 + txtwidth, h1, _width, _height);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else if (bformat == 7) {//UPCA
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0 + txtwidth, h1, _width - txtwidth, _height);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else if (bformat == 5) {//EAN_8
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0, h1, _width, _height);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else {
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0, h, _width, _height);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            }
        } else if (textPlace == 2) {// 下
            if (bformat == 6) {//eas_13
                top = _height - h1;
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0 + txtwidth, 0, _width, top);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else if (bformat == 7) {//UPCA
                top = _height - h1;
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0 + txtwidth, 0, _width - txtwidth, top);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else if (bformat == 5) {//EAN_8
                top = _height - h1;
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0, 0, _width, top);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            } else {
                top = _height - h;
                Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
                RectF desrc = new RectF(0, 0, _width, top);
                mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
            }
        } else {
            Rect srcrc = new Rect(0, 0, holeMap.getWidth(), holeMap.getHeight());
            RectF desrc = new RectF(0, 0, _width, _height);
            mCanvas.drawBitmap(holeMap, srcrc, desrc, null);
        }
        //绘制文字
        String text = StringUtils2.replaceNewlineCharacter(formatContent);
        // EAN-13, UPC-A and EAN-8 always use their own digit layout, whatever the text mode;
        // alignment only applies to the other formats.
        if (textPlace > 0) {//上下
            switch (textMode) {//文字对齐方式
                case 0://左
                    if (bformat == 6) {//eas_13
                        if (textPlace == 2) {
                            textalignEan_13Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_13CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 7) {//UPCA
                        if (textPlace == 2) {
                            textalignUpc_ACenter(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignUpc_ACenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 5) {//EAN_8
                        if (textPlace == 2) {
                            textalignEan_8Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_8CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else {
                        textalignLeft(0, top, h, text, paint, mCanvas);
                    }
                    break;
                case 1://居中
                    if (bformat == 6) {//eas_13
                        if (textPlace == 2) {
                            textalignEan_13Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_13CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 7) {//UPCA
                        if (textPlace == 2) {
                            textalignUpc_ACenter(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignUpc_ACenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 5) {//EAN_8
                        if (textPlace == 2) {
                            textalignEan_8Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_8CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else {
                        textalignCenter(0, top, h, text, paint, mCanvas);
                    }
                    break;
                case 2://右
                    if (bformat == 6) {//eas_13
                        if (textPlace == 2) {
                            textalignEan_13Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_13CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 7) {//UPCA
                        if (textPlace == 2) {
                            textalignUpc_ACenter(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignUpc_ACenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 5) {//EAN_8
                        if (textPlace == 2) {
                            textalignEan_8Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_8CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else {
                        textalignRight(0, top, h, text, paint, mCanvas);
                    }
                    break;
                case 3://首尾对齐
                    if (bformat == 6) {//eas_13
                        if (textPlace == 2) {
                            textalignEan_13Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_13CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 7) {//UPCA
                        if (textPlace == 2) {
                            textalignUpc_ACenter(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignUpc_ACenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else if (bformat == 5) {//EAN_8
                        if (textPlace == 2) {
                            textalignEan_8Center(0, top, h, text, paint, mCanvas);
                        } else {
                            textalignEan_8CenterXia(0, top, h, text, paint, mCanvas);
                        }
                    } else {
                        // Italic text reserves an extra 8 px so the slanted last glyph is not
                        // clipped.
                        int addNum = 0;
                        if (fontItalic == 1) {
                            addNum = 8;
                        }
                        int betweenCount = text.length() - 1;
                        float allWidth = 0;
                        // Free space is shared evenly among the gaps between characters. Example:
                        // _width 200, text width 120, 5 characters (4 gaps), textCellSpace 2 and
                        // no italic gives (200 - 120 - 8) / 4 = 18.
                        allWidth = (((_width - getContentWhidth(paint, text)) - (textCellSpace * betweenCount) - addNum) / betweenCount);
                        textalignPP(0, top, h, text, paint, mCanvas, allWidth);
                    }
                    break;
            }
        }
        // Called with the current angle, so the offset is 0: the element size is kept, and img is
        // only refreshed from tempImg.
        rate(rate);
    }

    /**
     * 重置 最小宽和高
     */
    public void resetSizeByCurrent() {
        setFontSize();// 根据fontIndex重新得到fontSize
        Paint paint = createTextPaint();
        float height = getPixBymm(3);// 图形最小高度
        float width = getPixBymm(3);// 图形最小宽度
        if (!TextUtils.isEmpty(formatContent)) {
            if (textPlace != 0) {
                Paint.FontMetrics fm = paint.getFontMetrics();
                height = (fm.bottom - fm.top) + width;
            }
            width = paint.measureText(formatContent);
        }
        // The element is only ever grown to fit the current text, never shrunk; unlike
        // getMinSizes(), this measures formatContent at the current font size.
        this.width = Math.max(this.width, width);
        this.height = Math.max(this.height, height);
    }


    /**
     * Takes 30% of the shorter label side as the target, scales each font table entry by format,
     * and asks ArrayUtils2.find to locate the target in that scaled table.
     */
    int getFontIndex(int format, float width, float height) {//计算最佳字体
        float temp = (width > height ? height : width) * 0.3f;
        float[] fontsizes = new float[Global.fontSize.length];
        for (int i = 0; i < fontsizes.length; i++) {
            fontsizes[i] = Global.fontSize[i] * format;
        }
        Integer index = ArrayUtils2.find(fontsizes, 0, fontsizes.length - 1, temp);
        return index;
    }


    /**
     * Scales the rotated bitmap into the element rectangle; when the content was corrected and
     * shouldScale is false, the error marker is drawn at its own size on top.
     */
    @Override
    public void draw(Canvas mycanvas, boolean shouldScale) {//绘制位图
        if (img == null) return;
        Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
        RectF desc = new RectF(left, top, left + width, top + height);
        mycanvas.drawBitmap(img, src, desc, null);
        // All three conditions must hold: content altered, shouldScale false, and the marker
        // enabled.
        if (!isCodedFormat && !shouldScale && isShowErrorCode) {
            Rect error_src = new Rect(0, 0, errorBitmap.getWidth(), errorBitmap.getHeight());
            float _left;
            float _top;
            float _right;
            float _bottom;
            // The marker is centered: a 200 px wide element with a 40 px marker puts its left edge
            // at left + 80.
            _left = left + ((width - error_src.width()) / 2);
            _top = top + ((height - error_src.height()) / 2);
            _right = _left + error_src.width();
            _bottom = _top + error_src.height();
            RectF error_dst = new RectF(_left, _top, _right, _bottom);
            mycanvas.drawBitmap(errorBitmap, error_src, error_dst, null);
        }
        // The superclass draws after the bitmap and marker, so whatever it draws lands on top of
        // them.
        super.draw(mycanvas, shouldScale);
    }

    /**
     * Rotates tempImg about its center into img. When the angle changes by 90 or 270 degrees, the
     * element's width and height are swapped about its center point.
     */
    @Override
    public void rate(int rate) {//旋转
        // Starting from tempImg each time makes the result depend only on the requested angle, not
        // on earlier rotations.
        img = tempImg;
        if (img == null) return;
        Matrix m = new Matrix();
        m.setRotate(rate, (img.getWidth() / 2), (img.getHeight() / 2));
        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), m, true);
        // The offset must be computed before this.rate is overwritten at the end; reversing that
        // order would make it always 0.
        int offset = Math.abs(rate - this.rate);
        if (offset == 90 || offset == 270) {//旋转正负90度重置位置
            // Example: left 10, top 20, 100x40 has center (60, 40); after the swap it is 40x100
            // with left 40 and top -10.
            PointF center = new PointF(left + (width / 2), top + (height / 2));
            float seat = height;
            height = width;
            width = seat;
            left = center.x - (width / 2);
            top = center.y - (height / 2);
        }
        this.rate = rate;//旋转方向
    }

    /*
     * 纠正数据为合成格式
     */
    String interceptData(String context, int newlength, int id) {
        // Forces exactly newlength characters: shorter input is right-padded with '0' (for example
        // "1234" to length 7 gives "1234000"); an input exactly one longer is taken to carry a
        // check digit and is cut, which keeps the flag; anything longer is cut and marked as not
        // conforming.
        if (context.length() < newlength) {
            for (int i = context.length(); i < newlength; i++) {
                context += "0";
                isCodedFormat = false;
            }
        } else if (context.length() == (newlength + 1)) {//多出一位校验位则截取前newlength位
            context = context.substring(0, newlength);
        } else if (context.length() > (newlength + 1)) {
            context = context.substring(0, newlength);
            isCodedFormat = false;//数据不合格
        }
        // Only letters are replaced here, so punctuation survives and fails the callers' numeric
        // test, which then sends them down their stripping branch.
        context = replaceLettersWithZero(context);//字母变为0
        return context;
    }

    /**
     * 将字母变为0
     */
    public String replaceLettersWithZero(String input) {
        // Character.isLetter also matches non-Latin letters, such as CJK characters, so those
        // become '0' as well.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (Character.isLetter(currentChar)) {
                stringBuilder.append('0');
            } else {
                stringBuilder.append(currentChar);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将非数字变为0
     */
    public String replaceWithZero(String input) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            // Character.isDigit accepts Unicode digits from other scripts, so those are kept as
            // they are rather than replaced.
            if (!Character.isDigit(currentChar)) {
                stringBuilder.append('0');
            } else {
                stringBuilder.append(currentChar);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True when the raw content, at the current font, is at least as wide as the element.
     */
    public boolean isReduce() {
        Paint paint = createTextPaint();
        if (paint.measureText(_content) >= width) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Steps fontIndex down one table entry at a time until the raw content fits the element width,
     * updating fontSize as it goes; if nothing fits, it ends at index 0 and returns that.
     */
    public int isReduceFontSize() {
        Paint paint = createTextPaint();
        if (paint.measureText(_content) <= width) {
            return fontIndex;// 原生字体合适
        }
        if (fontIndex <= 0) {// 缩无可缩
            return fontIndex;
        }
        // Each try has to call setFontSize() and update the paint, because the width is measured
        // at the size derived from the new index.
        for (int i = fontIndex - 1; i >= 0; i--) {
            fontIndex = i;
            setFontSize();
            paint.setTextSize(fontSize);
            if (paint.measureText(_content) <= width) {
                return fontIndex;
            }
        }
        return fontIndex;
    }

    public boolean isShowErrorCode() {
        return isShowErrorCode;
    }

    /**
     * Only controls the overlay in draw(); isCodedFormat is not affected.
     */
    public void setShowErrorCode(boolean isShowErrorCode) {
        this.isShowErrorCode = isShowErrorCode;
    }

    @Override
    public void zoom(float x, float y, float left, float top) {
        super.zoom(x, y, left, top);
        // After the superclass changes the size, the font is reduced if the content no longer fits
        // the new width; it is never enlarged here.
        isReduceFontSize();
    }

}
