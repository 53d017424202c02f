/*
 * Builds a label element whose text is a date and time, either formatted from the current clock or
 * taken from stored deviation strings, with an optional prefix, and renders that text into a
 * bitmap. initBitmap rebuilds the content, styles textPaint, wraps the text through
 * getTextReelHeight (which fills drawTextList and sets the box's stacked height), and draws each
 * row into tempImg. rate then rotates tempImg into img, which draw paints at left/top. zoom
 * resizes the box along the text direction and, with autoFontSize on, zoomFontSize picks a font
 * index so the widest row fits before re-rendering. textPaint, fontIndex, drawTextList,
 * lockedTextWidth and the box geometry are shared state, so measuring depends on a prior layout
 * pass.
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
import android.text.TextPaint;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.DateFormatUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.view.stv.tool.Global;

import h.k.c.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeIndustryElement extends IndustryElement {

    /**
     * Rotated copy of tempImg produced by rate; this is what draw paints, and draw paints nothing
     * while it is null or recycled.
     */
    public Bitmap img;

    /**
     * 临时图片
     */
    public Bitmap tempImg;

    /**
     * Applied to textPaint by reflashTextStyle, so a change shows only after the next initBitmap.
     */
    public int fontColor = Color.BLACK;

    public int textRowMode = 0;

    /**
     * 行距
     */
    public float textRowSpace = 0f;

    /**
     * 自动换行
     */
    public int autoBreak = 1;

    /**
     * Scratch paint copied from textPaint for trial sizes, so measuring candidate fonts in zoom
     * and zoomFontSize leaves the rendering paint untouched.
     */
    private Paint clonedPaint = new Paint();


    /**
     * Date and time parts of the last content build, each empty rather than null when formatting
     * yields nothing; when deviation strings are used they hold those strings as given.
     */
    public String automaticDate;
    public String automaticTime;

    /**
     * When true, zoom refits the font to the box, and getTextReelHeight wraps at lockedTextWidth
     * once it is positive.
     */
    public boolean autoFontSize = false;
    /**
     * Rows from the last getTextReelHeight pass; initBitmap draws them and measureTextContextWidth
     * measures them, so a layout pass must come before either.
     */
    public String[] drawTextList;

    public TextPaint textPaint;

    /**
     * Uses the given content and box size; the font index comes from the label's dimensions,
     * overwriting the fixed 20 assigned just before.
     */
    public TimeIndustryElement(Context context, String content, float width, float height, Label lb) {
        super(context, lb);
        Title = "日期属性";
        this._content = content;
        this.width = width;
        this.height = height;
        this.type = 9;
        this.fontIndex = 20;
        textPaint = new TextPaint();
        fontIndex = getFontIndex(2, lb.Width, lb.Height);
        setFontSize();
    }

    /**
     * Builds the content from the current date and sizes the box to it with the largest font whose
     * line height fits maxHeight. Field initializers such as the format arrays run after super
     * returns and before this body, so initContent can index them.
     */
    public TimeIndustryElement(Context context, Label lb, float maxHeight) {
        super(context, lb);
        Title = "日期属性";
        this.type = 9;
        textPaint = new TextPaint();
        initContent();
        calcElementSizeByContent(maxHeight);
    }

    /**
     * Stores the chosen fontIndex, then derives width and height from the content measured at that
     * size.
     */
    private void calcElementSizeByContent(float maxHeight) {
        Logger2.info("content:" + _content);
        reflashTextStyle();
        // This finds the largest size whose line height (bottom minus top) fits maxHeight. If the
        // first size already exceeds it, index 0 is used, and if no size exceeds it, the last
        // index is used.
        int fontIndex = Global.fontSize.length - 1;
        // The local fontIndex shadows the field; sizes set on textPaint inside the loop are trial
        // values, replaced once the chosen index is applied.
        for (int i = 0; i < Global.fontSize.length; i++) {
            textPaint.setTextSize(Global.fontSize[i] * 8 * lb.scale);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            if (fm.bottom - fm.top > maxHeight) {
                fontIndex = Math.max(0, i - 1);
                break;
            }
        }
        this.fontIndex = fontIndex;
        setFontSize();
        textPaint.setTextSize(fontSize);
        height = getContentHeight(textPaint, _content);
        width = getContentWhidth(textPaint, this._content);
        Logger2.info("width:" + width + "," + _content);
    }

    /**
     * 初始化时间元素
     */
    private void initContent() {
        // Rebuilds _content from scratch on each call: date part, time part, then a prefix; every
        // call reads the clock again, so the text can change between renders.
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = null;
        SimpleDateFormat simpleTimeFormat = null;
        // Taiwan locale uses the TW pattern arrays; otherwise date patterns come from
        // DateFormatUtils and time patterns from time_choice. date_format and time_format index
        // them, and each pattern has the R.string.no2 text removed, matched as a regular
        // expression, before the formatter is built.
        boolean tw = LanguageUtils.isTaiwan(_context);
        if (!tw) {
            simpleDateFormat = new SimpleDateFormat(DateFormatUtils.GetDate_choice(_context)[this.date_format].replaceAll(_context.getString(R.string.no2), ""));
            simpleTimeFormat = new SimpleDateFormat(time_choice[this.time_format].replaceAll(_context.getString(R.string.no2), ""));
        } else {
            simpleDateFormat = new SimpleDateFormat(date_choiceTW[this.date_format].replaceAll(_context.getString(R.string.no2), ""));
            simpleTimeFormat = new SimpleDateFormat(time_choiceTW[this.time_format].replaceAll(_context.getString(R.string.no2), ""));
        }
        // Deviation strings win when either is longer than three characters; both are then used as
        // given, joined by two spaces, and the clock is ignored. Otherwise the formatted parts are
        // joined with no separator, so any gap comes from the patterns themselves.
        if ((!TextUtils.isEmpty(datedeviation) && datedeviation.length() > 3) || (!TextUtils.isEmpty(timedeviation) && timedeviation.length() > 3)) {
            this.automaticDate = datedeviation;
            this.automaticTime = timedeviation;
            _content = datedeviation + "  " + timedeviation;
        } else {
            String automaticDate2 = simpleDateFormat.format(date);
            String automaticTime2 = simpleTimeFormat.format(date);
            this.automaticDate = TextUtils.isEmpty(automaticDate2) ? "" : automaticDate2;
            this.automaticTime = TextUtils.isEmpty(automaticTime2) ? "" : automaticTime2;
            _content = simpleDateFormat.format(date) + simpleTimeFormat.format(date);
        }
        // A null element prefix takes the label's prefix and copies it into the element. A
        // non-empty prefix is followed by a colon, e.g. prefix "MFG" and content "12:30" give
        // "MFG:12:30"; an empty prefix leaves the content bare.
        if (this.timePrefix == null) {
            _content = (!TextUtils.isEmpty(lb.timePrefix) ? lb.timePrefix + ":" : "") + _content;
            this.timePrefix = lb.timePrefix;
        } else if (!TextUtils.isEmpty(this.timePrefix)) {
            _content = this.timePrefix + ":" + _content;
        } else {
            _content = "" + _content;
        }
    }

    /**
     * Default text set here does not survive, because initBitmap rebuilds _content through
     * initContent; rate is called with the current angle, so it only rotates the fresh render
     * without swapping the box.
     */
    @Override
    public void init() {
        super.init();
        if (TextUtils.isEmpty(this._content)) {
            this._content = this._context.getString(R.string.text);
        }
        Logger2.info("content:" + _content);

        initBitmap();

        img = tempImg;
        rate(rate);
    }

    /**
     * 将图片绘制到画布上
     */
    @Override
    public void draw(Canvas canvas, boolean paintImg) {
        Logger2.info("width:" + width + "," + _content);
        // With no usable rendering, nothing is drawn, superclass decoration included; the bitmap
        // is painted at its own pixel size at left/top, not scaled to width and height.
        if (img == null || img.isRecycled()) {
            return;
        }
        Rect imgRect = new Rect(0, 0, img.getWidth(), img.getHeight());
        RectF dst = new RectF(left, top, left + img.getWidth(), top + img.getHeight());
        canvas.drawBitmap(img, imgRect, dst, null);
        super.draw(canvas, paintImg);
    }


    /**
     * Resizes the box by a drag delta along the text direction, never below a minimum: 50 for
     * empty content, the widest row at the smallest font with autoFontSize, otherwise the widest
     * single character at the current size.
     */
    @Override
    public void zoom(float px, float py, float mpx, float mpy) {
        float min = 0;
        if (TextUtils.isEmpty(_content)) {
            min = 50;
        } else {

            if (autoFontSize) {
                clonedPaint.set(textPaint);
                clonedPaint.setTextSize(Global.fontSize[Math.abs(0)] * 8 * lb.scale);
                min = measureTextContextWidth(clonedPaint);
            } else {
                char[] chars = this._content.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    min = Math.max(min, textPaint.measureText(String.valueOf(chars[i])));
                }
            }
        }
        // At 0 and 90 degrees the far edge moves; at 180 and 270 the near edge moves, so left or
        // top shifts with the delta. Growth reaching mpx or mpy is undone and the method returns
        // without re-rendering. Example at 0 degrees: left 200, width 100, px 20, mpx 300 give 200
        // + 120 = 320, so width goes back to 100.
        switch (rate) {
            case 0: {
                width += px;
                if (width <= min) {
                    width = min;
                } else if (left + width >= mpx) {
                    width -= px;
                    return;
                }
                break;
            }
            case 90: {
                height += py;
                if (height <= min) {
                    height = min;
                } else if (top + height >= mpy) {
                    height -= py;
                    return;
                }
                break;
            }
            case 180: {
                width -= px;
                left += px;
                if (width <= min) {
                    width = min;
                } else if (left + width >= mpx) {
                    width += px;
                    left -= px;
                    return;
                }
                break;
            }
            case 270: {
                height -= py;
                top += py;
                if (height <= min) {
                    height = min;
                } else {//超出边界
                    if (top + height >= mpy) {
                        height += py;
                        top -= py;
                        return;
                    }
                }
                break;
            }
        }
        // The font is refitted first so initBitmap wraps at the new size; rate then rotates the
        // new render without changing the box.
        if (autoFontSize) {
            zoomFontSize();
        }
        initBitmap();
        rate(rate);
    }

    /**
     * Moves fontIndex one way only: up while the widest row still fits the box, or down to the
     * first size that fits; lockedTextWidth ends as the widest row at the kept size. It measures
     * drawTextList, so it works on the rows of the last layout.
     */
    public void zoomFontSize() {
        float wh = 0;
        if (rate == 0 || rate == 180) {
            wh = width;
        } else {
            wh = height;
        }
        lockedTextWidth = measureTextContextWidth(textPaint);
        if (wh == lockedTextWidth)
            return;
        clonedPaint.set(textPaint);
        // Growing keeps the last size that fit before the first overflow, capped at the label
        // view's maxFontSizeIndex. Example: fontIndex 3, box 200, widths 150, 190, 230 at indexes
        // 4, 5, 6 give fontIndex 5. If fontIndex + 1 already overflows, nothing changes.
        if (wh > lockedTextWidth) {
            //盒子比文字的大，增大字号
            boolean setSuccess = false;
            for (int i = fontIndex + 1; i <= DrawArea.labelView.maxFontSizeIndex; i++) {
                clonedPaint.setTextSize(Global.fontSize[Math.abs(i)] * 8 * lb.scale);
                float textWidth = measureTextContextWidth(clonedPaint);
                if (textWidth > wh) {
                    if (setSuccess) {
                        fontIndex = i - 1;
                        setFontSize();
                        textPaint.setTextSize(fontSize);
                        lockedTextWidth = measureTextContextWidth(textPaint);
                    }
                    return;
                }
                setSuccess = true;
            }
            if (setSuccess) {
                fontIndex = DrawArea.labelView.maxFontSizeIndex;
                setFontSize();
                textPaint.setTextSize(fontSize);
                lockedTextWidth = measureTextContextWidth(textPaint);
            }
        } else {
            // Shrinking takes the largest smaller size whose widest row fits; if none fits down to
            // index 0, the font stays as it was.
            for (int i = fontIndex - 1; i >= 0; i--) {
                clonedPaint.setTextSize(Global.fontSize[Math.abs(i)] * 8 * lb.scale);
                float textWidth = measureTextContextWidth(clonedPaint);
                if (textWidth <= wh) {
                    fontIndex = i;
                    setFontSize();
                    textPaint.setTextSize(fontSize);
                    lockedTextWidth = textWidth;
                    return;
                }
            }
        }
    }

    /**
     * Taiwan date patterns indexed by date_format; entry 0 is the R.string.no2 text, and each
     * other entry ends in a space that separates the date from the time once concatenated.
     */
    public String[] date_choiceTW = {
            _context.getString(R.string.no2),
            "yyyy MM dd ",
            "yyyy MM ",
            "MM dd ",
            "yyyy-MM-dd ",
            "yyyy-MM ",
            "MM-dd ",
            "yyyy/MM/dd ",
            "yyyy/MM ",
            "MM/dd "
    };

    /**
     * Time patterns for other locales, indexed by time_format with the same entry 0; these carry
     * no trailing space.
     */
    public String[] time_choice = {
            _context.getString(R.string.no2),
            "HH:mm:ss",
            "HH:mm",
            "mm:ss"
    };

    /**
     * Taiwan time patterns; their trailing spaces become part of the formatted text and so of its
     * measured width.
     */
    public String[] time_choiceTW = {
            _context.getString(R.string.no2),
            "HH:mm:ss ",
            "HH:mm  ",
            "mm:ss  "
    };

    /**
     * 按可用宽度拆分文本行，返回文本总高度
     */
    float getTextReelHeight(Paint p) {
        // Wraps _content into drawTextList at the available length: box width, box height at 90 or
        // 270, or lockedTextWidth under autoFontSize. Returns n × rowHeight plus (n − 1) ×
        // textRowSpace; e.g. 3 rows of 20 with spacing 4 give 2 × 24 + 20 = 68.
        float sh = width;
        float rh = height;

        //旋转90/270度时使用高度
        if (rate == 90 || rate == 270) {
            sh = rh;
        }
        if (autoFontSize) {
            if (lockedTextWidth > 0) {
                sh = lockedTextWidth;
            }
        }
        Paint.FontMetrics fm = p.getFontMetrics();
        float rowHeight = (fm.descent - fm.ascent);
        float currentRowHeight = 0;
        String[] texts = this._content.split("\n");
        String newPrintText = "";
        float currentRowLen = 0;
        for (int i = 0; i < texts.length; i++) {
            // An explicit newline starts a row only when wrapping is on; with autoBreak off, the
            // non-Arabic branch joins all source lines into one row.
            if (autoBreak == 1) {
                if (i > 0 && !TextUtils.isEmpty(newPrintText)) {
                    newPrintText += "\n";
                    currentRowHeight += rowHeight + textRowSpace;
                    currentRowLen = 0;
                }
            }
            char[] rowCharsOrigin = texts[i].toCharArray();
            // Arabic or Khmer text is broken by measuring the whole run since the last break as
            // one string, keeping one reference glyph's width as margin; this branch wraps
            // whatever autoBreak is.
            if (isArab || StringUtils2.textContainsKhmer(_content)) {//阿拉伯语处理
                newPrintText += rowCharsOrigin[0];
                int startIndex = 0;
                for (int j = 1; j < texts[i].length(); j++) {
                    String rowStr = texts[i].substring(startIndex, j);
                    float rowWidth = getContentWhidth(p, rowStr);
                    float nextWordWidth = getContentWhidth(p, "ش");
                    if (rowWidth > sh - nextWordWidth) {
                        if (!TextUtils.isEmpty(newPrintText)) {
                            currentRowHeight += rowHeight + textRowSpace;
                            newPrintText += "\n";
                            startIndex = j;
                        }
                    }
                    newPrintText += rowCharsOrigin[j];
                }
            } else {
                char[] rowChars = texts[i].toCharArray();
                for (char c : rowChars) {
                    String word = String.valueOf(c);
                    float wordWidth = getContentWhidth(p, word);
                    // A character that would push the row past the available length starts a new
                    // row, unless nothing has been emitted yet, so a lone overwide character is
                    // still placed; textCellSpace is added after every character, the last
                    // included.
                    if (autoBreak == 1) {
                        if (currentRowLen + wordWidth + textCellSpace > sh) {
                            if (!TextUtils.isEmpty(newPrintText)) {
                                currentRowHeight += rowHeight + textRowSpace;
                                newPrintText += "\n";

                                currentRowLen = 0;
                            }
                        }
                    }
                    currentRowLen += wordWidth + textCellSpace;
                    newPrintText += word;
                }
            }
        }
        // At 180 degrees, a change in row count shifts top by the row difference times rowHeight
        // plus textRowSpace, keeping the bottom edge fixed; going from 3 rows to 2 moves top down
        // by one row pitch.
        if (rate == 180) {
            String[] splitTextList = newPrintText.split("\n");
            if (drawTextList != null && splitTextList != null) {
                float yAdd = (drawTextList.length - splitTextList.length) * (rowHeight);
                yAdd += textRowSpace * (drawTextList.length - splitTextList.length);
                top += yAdd;
            }
            drawTextList = splitTextList;
        } else {
            drawTextList = newPrintText.split("\n");
        }

        return currentRowHeight + rowHeight;
    }

    /**
     * 计算自动尺寸，计算绑定文本，按实际fontSize生成图片
     */
    public void initBitmap() {
        // Content and paint are rebuilt first, picking up the clock and any style change; the box
        // dimension across the text is then set to the wrapped height, while the one along the
        // text keeps its size.
        initContent();
        reflashTextStyle();

        //自动设置尺寸
        if (rate == 0 || rate == 180) {
            this.height = getTextReelHeight(textPaint);
        } else {
            this.width = getTextReelHeight(textPaint);
        }

        float sw = width;
        float sh = height;

        //旋转90/270度时宽高互换
        if (rate == 90 || rate == 270) {
            sw = height;
            sh = width;
        }
        // Sizes are floored at 1 because Bitmap.createBitmap rejects zero or negative dimensions;
        // the float sizes are truncated to whole pixels, and the bitmap is laid out unrotated.
        if (sw <= 0) sw = 1;
        if (sh <= 0) sh = 1;
        Bitmap newBitmap = Bitmap.createBitmap((int) (sw), (int) (sh), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);

        float currentRowTop = 0;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float rowHeight = (fm.descent - fm.ascent);

        // Rows step down by rowHeight plus textRowSpace only when wrapping is on; otherwise every
        // row is drawn at the top.
        for (int i = 0; i < drawTextList.length; i++) {
            if (autoBreak == 1) {
                if (i > 0) {
                    currentRowTop += rowHeight + textRowSpace;
                }
            }
            // Unknown textMode values fall through to left alignment.
            switch (this.textMode) {
                default:
                case 0: {
                    textalignLeft(0, currentRowTop, rowHeight, drawTextList[i], textPaint, canvas);
                    break;
                }
                case 1: {
                    textalignCenter(0, currentRowTop, rowHeight, drawTextList[i], textPaint, canvas);
                    break;
                }
                case 2: {
                    textalignRight(0, currentRowTop, rowHeight, drawTextList[i], textPaint, canvas);
                    break;
                }
                // Justify spreads the leftover width over the gaps between characters: (sw − text
                // width − textCellSpace × (n − 1) − italic margin) / (n − 1). Example: sw 200,
                // text 150, 6 characters, no cell space, upright: 50 / 5 = 10 per gap. The last of
                // several rows reuses the previous row's spacing, and italic reserves 8 and starts
                // 4 to the left.
                case 3: {
                    int abSpaceAdd = fontItalic == 1 ? 8 : 0;
                    int fixIndex = i;
                    if (drawTextList.length > 1 && i == drawTextList.length - 1) {
                        fixIndex = drawTextList.length - 2;
                    }
                    float wordSpaceAdd = sw - getContentWhidth(textPaint, drawTextList[fixIndex]);
                    wordSpaceAdd = ((wordSpaceAdd - textCellSpace * (drawTextList[fixIndex].length() - 1) - abSpaceAdd)) / (drawTextList[fixIndex].length() - 1);
                    float xStart = 0;
                    xStart -= fontItalic == 1 ? 4 : 0;
                    textalignPP(xStart, currentRowTop, rowHeight, drawTextList[i], textPaint, canvas, wordSpaceAdd);
                    break;
                }
            }
        }
        // This render is unrotated; rate turns it into img.
        tempImg = newBitmap;
    }

    /**
     * Returns the widest row of drawTextList: summed per-character widths plus the italic
     * allowance and textCellSpace × 8 × lb.scale per character; 0 when there are no rows.
     */
    public float measureTextContextWidth(Paint paint) {
        float minWidth = 0;
        for (String text : drawTextList) {
            float context = 0;
            for (int i = 0; i < text.length(); i++) {
                String c = text.charAt(i) + "";
                context += getContentWhidth(paint, c);
            }
            context += getItalicWidth(paint);
            context += text.length() * textCellSpace * 8 * lb.scale;
            if (minWidth < context) {
                minWidth = context;
            }
        }
        return minWidth;
    }

    /**
     * 图片按角度旋转
     */
    @Override
    public void rate(int rate) {
        //图片切换为原始图片
        img = tempImg;
        // Rotation always starts from the unrotated render, so repeated calls do not compound; at
        // quarter turns the rotated copy swaps its pixel width and height.
        if (img == null || img.isRecycled()) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rate, img.getWidth() / 2, img.getHeight() / 2);
        Bitmap tempBitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img = tempBitmap;
        // A quarter-turn change swaps the box dimensions around a fixed centre. Example: left 10,
        // top 20, width 100, height 40 has centre (60, 40); after a turn width 40, height 100,
        // left 40, top −10. Equal angles or half turns keep the box.
        int dif = Math.abs(rate - this.rate);
        if (dif == 90 || dif == 270) {
            PointF pointF = new PointF(this.left + width / 2f, this.top + height / 2f);
            float tempH = this.width;
            width = this.height;
            height = tempH;
            left = pointF.x - width / 2f;
            top = pointF.y - tempH / 2f;
        }
        this.rate = rate;
    }

    /**
     * 重置文字样式
     */
    public void reflashTextStyle() {
        // Re-applies every style field, size included, so it must follow setFontSize for a new
        // index to show; flags such as fontBlod count as on when non-zero, and italic is a skew of
        // −0.25.
        textPaint.setAntiAlias(false);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(this.fontSize);
        textPaint.setFakeBoldText(fontBlod != 0);
        float skewX = (float) (fontItalic == 0 ? 0 : -0.25);
        textPaint.setTextSkewX(skewX);
        textPaint.setUnderlineText(fontUnderline != 0);
        textPaint.setStrikeThruText(fontDelete != 0);
        textPaint.setColor(fontColor);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setLinearText(true);
    }

    /**
     * Sets the box length along the text to the widest current row and clears lockedTextWidth, so
     * the next wrap uses the box size again.
     */
    public void refreshElementContentWidth() {
        //自动设置尺寸
        if (rate == 0 || rate == 180) {
            this.width = measureTextContextWidth(textPaint);
        } else {
            this.height = measureTextContextWidth(textPaint);
        }
        lockedTextWidth = 0;
    }

    /**
     * 设置字号
     */
    @Override
    public void setFontSize() {
        // Converts fontIndex to a pixel size, table value × 8 × lb.scale, the same formula behind
        // every trial size here.
        fontSize = Global.fontSize[Math.abs(fontIndex)] * 8 * lb.scale;
    }

    /**
     * 根据label的尺寸，获取字号
     */
    int getFontIndex(int mode, float lbWidth, float lbHeight) {
        // Takes 30% of the label's shorter side, e.g. 40 by 30 gives 9, scales the size table by
        // mode, and passes both with the full index range to ArrayUtils2.find, whose result
        // becomes the font index.
        float line = (lbWidth > lbHeight ? lbHeight : lbWidth) * 0.3f;

        float[] showFontSizes = new float[Global.fontSize.length];
        for (int i = 0; i < showFontSizes.length; i++) {
            showFontSizes[i] = mode * Global.fontSize[i];
        }
        return ArrayUtils2.find(showFontSizes, Integer.valueOf(0), Integer.valueOf(showFontSizes.length - 1), line);
    }


}
