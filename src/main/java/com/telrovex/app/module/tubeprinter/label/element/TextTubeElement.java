/*
 * Models an editable text element on a tube label, keeping the raw content, a wrapped copy in
 * splitedContent and one shared paint. Sizing methods split splitedContent into lines and measure
 * them with textPaint to set width and height. For rotations 90 and 270 the two sides are stored
 * swapped. Drawing renders the lines, as rows for textDirection 0 or 1 and as right-to-left
 * columns otherwise, into an offscreen bitmap, then draws that bitmap rotated onto the label
 * canvas. The paint must be brought up to date by reflashTextStyle or setFontSize before any
 * measurement. Dragging in zoom steps the font index and then resizes the element to fit the new
 * font.
 */
package com.telrovex.app.module.tubeprinter.label.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.utils.language.LanguageUtils;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;
import com.telrovex.app.module.tubeprinter.listener.FontSizeChange;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv2.tool2.GlobalYY;
import com.telrovex.app.module.tubeprinter.utils.LabelViewConfig;

import java.io.Serializable;

public class TextTubeElement extends TubeElement implements Serializable {
    /**
     * Shared by every measuring and drawing method, so results depend on the size and style last
     * applied to it; zoom sets a trial size on it and restores fontSize right after measuring.
     */
    public Paint textPaint;                 // 画笔
    /**
     * Reset to _content by the constructor, contentChanged and changePaperType; every size and
     * draw routine splits it on \r\n, \r or \n with limit -1, so a trailing break still yields an
     * empty last line.
     */
    public String splitedContent;           // 一串经过计算后的具有换行符的文字
    /**
     * Only notified by zoom, and only after a font step has been accepted and applied.
     */
    private FontSizeChange fontSizeChange;   // 字体大小改变后的回调

    public int fontColor = Color.BLACK;     // 字体颜色

    /**
     * When 1, spliteText wraps lines to the available length and draw adds the zoom icon; when 0,
     * spliteText returns _content unchanged. changePaperType sets it.
     */
    public int autoBreak = 1;

    /**
     * Order matters: the paint must exist before setFontSize copies the size into it, and the size
     * must be on the paint before resetSize measures the content.
     */
    public TextTubeElement(Context context, String content, float width, float height, TubeLabel tubeLabel) {
        super(context, tubeLabel);
        Title = "文本属性";
        this.type = 1;
        this._content = content;
        this.height = height;
        this.width = width;
        textPaint = new TextPaint();
        textPaint.setTypeface(typeface);
        // Null or empty content is replaced by the placeholder string, so the first measurement
        // never runs on an empty string.
        if (TextUtils.isEmpty(_content)) {
            _content = _context.getString(R.string.double_click_edit);
        }
        splitedContent = _content;
        setFontSize();
        resetSize();
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas, float width, float height) {
        // 绘制模板
        Canvas canvas2 = new Canvas();
        // width and height arrive from draw already swapped for 90 and 270, so the bitmap holds
        // the text in its unrotated layout; draw returns early for non-positive sides.
        Bitmap qrbitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        canvas2.setBitmap(qrbitmap);
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        if (isTextHorizontal()) {
            drawTextHorizontal(canvas2, textPaint, array);
        } else {
            drawTextVetical(canvas2, textPaint, array);
        }

        Rect rect = new Rect(0, 0, qrbitmap.getWidth(), qrbitmap.getHeight());
        canvas.save();
        // The rotation pivots on the element's top-left corner, so each rotation case below has to
        // shift the bitmap back over the element's rectangle.
        canvas.rotate(rate, left, top);
        float offsetX = 0f;
        float offsetY = 0f;

        // Both extents are measured with the paint as draw left it, after reflashTextStyle.
        float contentHeight = getCurrentContentHeight();
        float contentWidth = getCurrentContentWidth();
        // 内容小于元素高度时居中偏移
        if (rate % 180 == 0) {
            if (contentHeight < this.height) {
                offsetY = (this.height - contentHeight) / 2;
            }
        } else {
            if (contentWidth < this.height) {
                offsetX = -(this.height - contentWidth) / 2;
            }
        }
        // Each case shifts the bitmap so that, after rotating about (left, top), it lands on the
        // element's rectangle instead of swinging outside it. Rates other than these four get no
        // shift.
        switch (rate) {
            case 0: {
                canvas.translate(0, offsetY);
            }
            break;
            case 90: {
                canvas.translate(-offsetX, -qrbitmap.getHeight());
            }
            break;
            case 180: {
                canvas.translate(-qrbitmap.getWidth(), -qrbitmap.getHeight() + offsetY);
            }
            break;
            case 270: {
                canvas.translate(-qrbitmap.getWidth() + offsetX, 0);
            }
            break;
        }
        canvas.drawBitmap(qrbitmap, rect, new RectF(left, top, left + qrbitmap.getWidth(), top + qrbitmap.getHeight()), null);

        canvas.restore();
    }

    /**
     * Scans every character of splitedContent, including break characters. It measures each one
     * with getContentHeight when textDirection is 1 and with getContentWhidth otherwise, and keeps
     * the largest value.
     */
    private float findMaxWidthChar() {
        float maxCharwidth = 0f;
        for (int i = 0; i < splitedContent.length(); i++) {
            maxCharwidth = Math.max(maxCharwidth, textDirection == 1 ? getContentHeight(textPaint, "" + splitedContent.charAt(i)) : getContentWhidth(textPaint, "" + splitedContent.charAt(i)));
        }
        return maxCharwidth;
    }

    /**
     * Gives the extent across lines. For direction 0 each line adds its getContentHeight; for
     * direction 1 it adds its widest single character plus italic width. Either way one
     * getPixBymm(textRowSpace) is added per gap, so three lines of 20 give 60 plus two gaps. For
     * vertical text it returns the longest column, where each character adds its height plus one
     * cell space, the last one included.
     */
    private float getCurrentContentHeight() {
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        float contentHeight = 0f;
        if (textDirection != 2) {
            // 横向
            for (String content : array) {
                float width = 0f;
                if (textDirection == 1) {
                    for (int j = 0; j < content.length(); j++) {
                        width = Math.max(width, textPaint.measureText("" + content.charAt(j)));
                    }
                    width += getItalicWidth(textPaint);
                } else {
                    width = getContentHeight(textPaint, content);
                }
                contentHeight += width;
            }
            contentHeight += getPixBymm(textRowSpace) * (array.length - 1);
        } else {
            // 竖向
            for (String content : array) {
                float rowWidth = 0f;
                for (int j = 0; j < content.length(); j++) {
                    rowWidth += (getContentHeight(textPaint, String.valueOf(content.charAt(j))) + getPixBymm(textCellSpace));
                }
                if (rowWidth > contentHeight) {
                    contentHeight = rowWidth;
                }
            }
        }

        return contentHeight;
    }

    /**
     * 判断文本是横向还是竖向
     *
     * @return true 横向，false 竖向
     */
    private boolean isTextHorizontal() {
        return textDirection == 0 || textDirection == 1;
    }

    /**
     * 将any int数补足为8的倍数
     */
    static float supplement8Number(int i) {
        float number = 0f;
        int mo = i % 8;
        if (mo != 0) {
            return (number + (8 - mo + i));
        } else {
            return number + i;
        }
    }

    /**
     * 缩小字体高度直至适应宽度
     */
    public void ajustTextSizeByWidth() {
        // The paint must reflect the current style fields before the first measurement.
        reflashTextStyle();
        // Shrinking starts only when the content is already longer than the element's side that
        // matches the current rotation; otherwise the font size is left alone.
        if (rate == 0 || rate == 180 ? getCurrentContentWidth() > width : getCurrentContentWidth() > height) {
            // The font drops 1 per step until the content fits the side that matches the current
            // rotation or the size cannot shrink any further. Each step re-applies the paint style
            // so the measurement uses the new size.
            do {
                if (fontSize - 1 <= 0) {
                    break;
                }
                fontSize -= 1;
                reflashTextStyle();
            } while (rate == 0 || rate == 180 ? getCurrentContentWidth() > width : getCurrentContentWidth() > height);
            // In vertical layouts the column length also changes with the font, so the side
            // matching the current rotation is recomputed from the content height.
            if (!isTextHorizontal()) {
                if (rate % 180 == 0) {
                    height = getCurrentContentHeight();
                } else {
                    width = getCurrentContentHeight();
                }
            }
        }
    }

    /**
     * 放大字号
     */
    public void biggerTextSize() {
        setFontSize();
        resetSize();
    }

    /**
     * Paper type 1 turns wrapping off and any other value turns it on. Only the switch from on to
     * off restores splitedContent from _content; turning wrapping on does not re-wrap here, since
     * spliteText has to be run separately.
     */
    public void changePaperType(int paperType) {
        int autoBreakTemp = autoBreak;
        if (paperType != 1) {
            autoBreak = 1;
        } else {
            autoBreak = 0;
        }
        if (autoBreakTemp == 1 && autoBreak == 0) {
            splitedContent = _content;
        }
    }

    /**
     * Grows or shrinks the side along which characters run by the spacing change times the gaps in
     * the longest line. Example: longest line of 5 characters, spacing going from 1 to 2, gives 4
     * × getPixBymm(1). Equal values return before any size change. textCellSpace is assigned last
     * because the offset is computed from the old value.
     */
    public void changeWordSpace(float newWordSpace) {
        if (BigDecimalUtils.equalFloat(newWordSpace, textCellSpace)) {
            return;
        }
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        int maxLength = 0;
        for (String s : array) {
            maxLength = Math.max(maxLength, s.length());
        }
        float offset = getPixBymm(newWordSpace - textCellSpace) * (maxLength - 1);
        if (rate == 0 || rate == 180) {
            if (isTextHorizontal()) {
                width += offset;
            } else {
                height += offset;
            }
        } else {
            if (isTextHorizontal()) {
                height += offset;
            } else {
                width += offset;
            }
        }
        textCellSpace = newWordSpace;
    }

    /**
     * Empty content becomes a single space rather than the placeholder. The wrapped copy is then
     * reset to the raw content and both sides are refitted.
     */
    public void contentChanged() {
        if (TextUtils.isEmpty(_content)) {
            _content = " ";
        }
        splitedContent = _content;
        resetSize();
    }

    /**
     * Non-positive sides skip drawing entirely. reflashTextStyle runs first, then anti-aliasing is
     * turned off when isRealDraw is true. The local sides are swapped for 90 and 270 so that
     * drawText builds its bitmap in text orientation.
     */
    @Override
    public void draw(Canvas canvas, boolean isRealDraw) {
        if (width <= 0 || height <= 0) {
            return;
        }
        reflashTextStyle();
        this.textPaint.setAntiAlias(!isRealDraw);
        float width = this.width;
        float height = this.height;
        if (rate == 90 || rate == 270) {
            float tmp = width;
            width = height;
            height = tmp;
        }
        drawText(canvas, width, height);
        drawElementBorder(canvas);
        if (autoBreak == 1) {
            drawZoomIcon(canvas);
        }
    }

    /**
     * Lines are stacked top to bottom, each one starting after the previous line's thickness plus
     * textRowSpace × 8 × lb.scale. For direction 1 a line's thickness is its widest character plus
     * italic width; otherwise it is the font's descent minus ascent. textMode selects the
     * alignment: 1 centre, 2 right, 3 spread, and anything else left.
     */
    protected void drawTextHorizontal(Canvas canvas, Paint textPaint, String[] array) {
        // 绘制横向排版的文字
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Only the spread case reads this local width, which holds the line's available length in
        // bitmap orientation.
        float width = this.width;
        if (rate == 90 || rate == 270) {
            width = this.height;
        } else {
            getCurrentContentHeight();
        }
        float startTop = 0;
        float tmpHeight = 0;// 文字高度

        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                startTop = startTop + tmpHeight + textRowSpace * 8 * lb.scale;
            }
            if (textDirection == 1) {
                float colWidth = 0;
                for (int j = 0; j < array[i].length(); j++) {
                    colWidth = Math.max(colWidth, textPaint.measureText("" + array[i].charAt(j)) + getItalicWidth(textPaint));
                }
                tmpHeight = colWidth;
            } else {
                Paint.FontMetrics fm = textPaint.getFontMetrics();// 绘制文字时font的高度
                tmpHeight = fm.descent - fm.ascent;
            }
            switch (textMode) {
                case 1:
                    textalignCenter(0, startTop, tmpHeight, array[i], textPaint, canvas, isAntiWhite,
                            foreground);
                    break;
                case 3: {
                    int italicRightTemp = fontItalic == 1 ? 8 : 0;
                    int charNumber = array[i].length();
                    // Spread layout splits the free length evenly over the gaps between
                    // characters. Example: available 200, text 150, no italic, zero cell space and
                    // 6 characters leaves 50, which gives 10 per gap.
                    float whiteWidth = width - (getContentWhidth(textPaint, array[i]) + getItalicWidth(textPaint)) - (textCellSpace * 8 * lb.scale * (charNumber - 1)) - italicRightTemp;
                    whiteWidth = whiteWidth / (charNumber - 1);
                    // 倾斜时向左偏移 4 个像素
                    int leftTemp = fontItalic == 1 ? 4 : 0;
                    textalignPP(0 - leftTemp, startTop, tmpHeight, array[i], textPaint, canvas, whiteWidth,
                            isAntiWhite, foreground);
                    break;
                }
                case 2:
                    textalignRight(0, startTop, tmpHeight, array[i], textPaint, canvas, isAntiWhite,
                            foreground);
                    break;
                default:
                    textalignLeft(0, startTop, tmpHeight, array[i], textPaint, canvas, isAntiWhite);
                    break;
            }
        }
    }

    /**
     * Columns run from right to left. startLeft begins at the right edge of the bitmap: the field
     * width at 0 or 180, or the field height at 90 or 270, read before the locals below shadow
     * them. Example: bitmap width 100 and columns 20 and 30 wide put the first centre at 90 and
     * the second at 90 − (10 + 15) − row space.
     */
    protected void drawTextVetical(Canvas canvas, Paint textPaint, String[] array) {
        // 绘制竖向排版的文字
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();// 绘制文字时font的高度
        float tmpHeight = fm.descent - fm.ascent;
        float whiteWidthPrev = 0;
        float startLeft = (rate == 0 || rate == 180 ? width : height);
        float width = this.width;
        float height = this.height;
        if (rate == 90 || rate == 270) {
            float tmp = width;
            width = height;
            height = tmp;
        }
        // The special background is painted once over the whole bitmap, before any column is
        // drawn.
        drawTextSpecialBackground(textPaint, canvas, 0, 0, width, height);
        for (int i = 0; i < array.length; i++) {
            // An empty line becomes a space so its column still takes up width and the next column
            // keeps its spacing.
            if (array[i].length() == 0) {
                array[i] = " ";
            }
            float whiteWidth = getTextWidthVetical(textPaint, array[i]) + getItalicWidth(textPaint);
            if (i == 0) {
                startLeft = startLeft - (whiteWidth / 2);
            } else {
                startLeft = startLeft - (whiteWidthPrev / 2 + whiteWidth / 2);
                startLeft -= getPixBymm(textRowSpace);
            }
            switch (textMode) {
                case 1:
                    textalignCenterVetical(startLeft, 0, tmpHeight, array[i], textPaint, canvas);
                    break;
                case 3: {
                    int italicRightTemp = fontItalic == 1 ? 8 : 0;
                    int charNumber = array[i].length();
                    // This is the vertical counterpart of spread alignment: the column's free
                    // length along the height is divided evenly among its character gaps.
                    float whiteWidth2 = height - getTextHeightVetical(textPaint, array[i]) - (textCellSpace * 8 * lb.scale * (charNumber - 1)) - italicRightTemp;
                    whiteWidth2 = whiteWidth2 / (charNumber - 1);
                    int leftTemp = fontItalic == 1 ? 4 : 0;
                    textalignPPVetical(startLeft - leftTemp, 0, tmpHeight, array[i], textPaint, canvas, whiteWidth2);
                    break;
                }
                case 2:
                    textAlignRightVetical(startLeft, 0, tmpHeight, array[i], textPaint, canvas);
                    break;
                default:
                    textalignLeftVetical(startLeft, 0, tmpHeight, array[i], textPaint, canvas);
                    break;
            }
            whiteWidthPrev = whiteWidth;
        }
    }

    /**
     * 对高宽进行交换，便于计算文字模块
     */
    protected void exchangeWidthHeight() {
        float tmp = width;
        width = height;
        height = tmp;
    }

    /**
     * 斜体状态改变后，按斜体宽度调整对应的宽或者高
     */
    public void fontItalicChanged() {
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        if (isTextHorizontal()) {
            float maxItalicWidth = 0f;
            for (String content : array) {
                maxItalicWidth = Math.max(maxItalicWidth, getContentHeight(textPaint, content) * 0.22222222f);
            }
            if (fontItalic == 0) {
                maxItalicWidth = -maxItalicWidth;
            }
            if ((rate == 0 || rate == 180) ? textDirection == 1 : textDirection != 1) {
                height += maxItalicWidth;
            } else {
                width += maxItalicWidth;
            }
        } else {
            float eachItalicWidth = 0f;
            for (String content : array) {
                float maxItalicWidth = 0f;
                for (int i1 = 0; i1 < content.length(); i1++) {
                    maxItalicWidth = Math.max(maxItalicWidth, getContentHeight(textPaint, "" + content.charAt(i1)) * 0.22222222f);
                }
                eachItalicWidth += maxItalicWidth;
            }

            if (fontItalic == 0) {
                eachItalicWidth = -eachItalicWidth;
            }
            if ((rate == 0 || rate == 180)) {
                width += eachItalicWidth;
            } else {
                height += eachItalicWidth;
            }
        }
    }

    /**
     * Takes the line of splitedContent with the most characters, keeping the first one on ties
     * because of the strict comparison, and returns its getContentHeight times its character
     * count. Example: a 4-character line measuring 20 gives 80.
     */
    public float getContentHightVertical(String text, TextPaint textPaint) {
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        String zuichang = "";
        for (int k = 0; k < array.length; k++) {
            String item = array[k];
            if (zuichang.length() < item.length()) {
                zuichang = item;
            }
        }
        float contentHeight = getContentHeight(textPaint, zuichang) * zuichang.length();
        return contentHeight;
    }

    /**
     * Returns the measureText width of the widest line of the given text, using the given paint,
     * so refitTextHorizontalWidth can test trial sizes without touching textPaint.
     */
    public float getContentWidthHorizontal(String content, TextPaint textPaint) {
        String[] lines = content.split("\r\n|\r|\n", -1);
        float contentWidth = 0f;
        for (int i = 0; i < lines.length; i++) {
            float width = textPaint.measureText(lines[i]);
            if (contentWidth < width) {
                contentWidth = width;
            }
        }
        return contentWidth;
    }

    /**
     * 获取竖向文字的内容的宽度
     */
    public float getContentWidthVertical(String defaultContent, TextPaint textPaint) {
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        float contentWidth = 0;
        for (int i = 0; i < array.length; i++) {
            String line = array[i];
            float maxWidth = 0;
            for (int j = 0; j < line.length(); j++) {
                float wid = textPaint.measureText(String.valueOf(line.charAt(j)));
                if (maxWidth < wid) {
                    maxWidth = wid;
                }
            }
            // 测得宽度为0时，改用默认内容首字的宽度
            if (maxWidth == 0) {
                maxWidth = textPaint.measureText(TextUtils.isEmpty(defaultContent) ? "一" : String.valueOf(defaultContent.charAt(0)));
            }
            contentWidth += maxWidth;
        }
        return contentWidth;
    }

    /**
     * Gives the extent along the reading direction. Direction 1 sums getContentHeight plus one
     * cell space per character, then adds italic width. Direction 0 sums each character's width
     * measured alone, then adds italic width and (length − 1) gaps; for example, "abc" at 10 each
     * with a gap of 2 gives 34 plus italic. For each direction the widest row wins. Vertical text
     * instead adds every column's width plus italic width, with row space between columns.
     */
    public float getCurrentContentWidth() {
        String[] array = splitedContent.split("\r\n|\r|\n", -1);
        float contentWidth = 0;
        if (textDirection == 1) {
            for (String content : array) {
                float rowWidth = 0f;
                for (int j = 0; j < content.length(); j++) {
                    rowWidth += (getContentHeight(textPaint, "" + content.charAt(j)) + getPixBymm(textCellSpace));
                }
                rowWidth += getItalicWidth(textPaint);
                if (rowWidth > contentWidth) {
                    contentWidth = rowWidth;
                }
            }
        } else if (textDirection == 0) {
            for (String content : array) {
                float rowWidth = 0f;
                for (int j = 0; j < content.length(); j++) {
                    rowWidth += getContentWhidth(textPaint, "" + content.charAt(j));
                }
                rowWidth += getItalicWidth(textPaint);
                rowWidth += (content.length() - 1) * getPixBymm(textCellSpace);
                if (contentWidth < rowWidth) {
                    contentWidth = rowWidth;
                }

            }
        } else {
            for (int i = 0; i < array.length; i++) {
                String line = array[i];
                if (line.length() == 0) {
                    line = " ";
                }
                contentWidth += getTextWidthVetical(textPaint, line) + getItalicWidth(textPaint);
                if (i > 0) {
                    contentWidth += getPixBymm(textRowSpace);
                }
            }
        }

        return contentWidth;
    }

    /**
     * Copies the characters one by one into a new array of the same length, giving the same result
     * as toCharArray.
     */
    protected char[] getKeyChar(String content) {
        char[] keyChar = new char[content.length()];
        for (int i = 0; i < keyChar.length; i++) {
            keyChar[i] = content.charAt(i);
        }
        return keyChar;
    }

    @Override
    public void init() {
        // The parent initialisation runs before the empty-content check and before the rotation is
        // re-applied.
        super.init();
        // 检查内容
        if (TextUtils.isEmpty(_content)) {
            _content = _context.getString(R.string.double_click_edit);
        }
        rate(rate);
    }

    /**
     * 检查一段文字中的每一行的文字是不是都是一个字符，这个将涉及到文字排版问题
     */
    protected boolean isSingleChar() {
        String[] lines = splitedContent.split("\r\n|\r|\n", -1);
        for (String line : lines) {
            if (line.length() > 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查文字是不是只有一行
     */
    public boolean isSingleLine() {
        if (TextUtils.isEmpty(splitedContent)) {
            return true;
        }
        String[] lines = splitedContent.split("\r\n|\r|\n", -1);
        if (lines.length == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Setting the same value returns early, so repeated calls cannot flip the sides back and
     * forth; any other new value swaps width and height once.
     */
    @Override
    public void rate(int newRate) {
        if (rate == newRate) {
            return;
        }
        rate = newRate;
        exchangeWidthHeight();
    }

    public void reduceTextSize() {
        setFontSize();
        resetSize();
    }

    /**
     * 按行数平分高度，返回能放下的最大字号下标
     */
    public int refitTextHorizontalHeight(String content, float nHoriX) {
        String[] lines = content.split("\r\n|\r|\n", -1);
        float lineHeight = nHoriX / lines.length;
        if (nHoriX > 0) {
            TextPaint textPaint = new TextPaint();
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
            for (int i = GlobalYY.fontSize.length - 1; i > -1; i--) {
                textPaint.setTextSize(GlobalYY.fontSize[i] * 8 * lb.scale);
                float height = textPaint.descent() - textPaint.ascent();
                if (height <= lineHeight) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Uses the same downward search as refitTextHorizontalHeight, but tests the widest line plus
     * the trial paint's italic width against nHoriX. It returns 0 when nothing fits or nHoriX is
     * not positive.
     */
    public int refitTextHorizontalWidth(String text, float nHoriX) {
        if (nHoriX > 0) {
            TextPaint textPaint = new TextPaint();
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
            for (int i = GlobalYY.fontSize.length - 1; i > -1; i--) {
                textPaint.setTextSize(GlobalYY.fontSize[i] * 8 * lb.scale);
                float contentWidth = getContentWidthHorizontal(text, textPaint);
                contentWidth += getItalicWidth(textPaint);
                if (contentWidth <= nHoriX) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 文字的属性无法直接改变，只能先设置进文本画笔，然后统一读取画笔
     */
    public void reflashTextStyle() {
        // Anti-aliasing is always turned on here; draw switches it off afterwards for real output.
        // Italic is applied as a −0.25 skew, and any non-zero bold, underline or strike-through
        // flag enables that style.
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(fontSize);
        textPaint.setFakeBoldText(fontBlod == 0 ? false : true);
        textPaint.setTextSkewX(fontItalic == 0 ? 0 : -0.25f);
        textPaint.setUnderlineText(fontUnderline == 0 ? false : true);
        textPaint.setStrikeThruText(fontDelete == 0 ? false : true);
        textPaint.setColor(fontColor);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 重新设置纯文字高度
     */
    public void resetHeight() {
        // Sets only the side that grows with more lines: the stacked line extent for horizontal
        // text, or the summed column width for vertical text. Rotation decides which field
        // receives it, and a non-positive measurement leaves the size unchanged.
        if (rate == 0 || rate == 180) {
            if (isTextHorizontal()) {
                float contentHeight = getCurrentContentHeight();
                if (contentHeight > 0) {
                    height = contentHeight;
                }
            } else {
                float contentWidth = getCurrentContentWidth();
                if (contentWidth > 0) {
                    width = contentWidth;
                }
            }
        } else {
            if (isTextHorizontal()) {
                float contentHeight = getCurrentContentHeight();
                if (contentHeight > 0) {
                    width = contentHeight;
                }
            } else {
                float contentWidth = getCurrentContentWidth();
                if (contentWidth > 0) {
                    height = contentWidth;
                }
            }
        }

    }

    /**
     * 根据当前内容重新计算宽高
     */
    public void resetSize() {
        // For 90 and 270, the content width goes into height and the content height goes into
        // width, keeping the stored sides in rotated orientation.
        if (rate == 0 || rate == 180) {
            width = getCurrentContentWidth();
            height = getCurrentContentHeight();
        } else {
            this.height = getCurrentContentWidth();
            this.width = getCurrentContentHeight();
        }
    }

    @Override
    public void setFontSize() {
        // The parent computes fontSize; this override only copies the size onto the paint and
        // leaves the other style settings untouched.
        super.setFontSize();
        textPaint.setTextSize(fontSize);
    }

    public void setFontSizeChange(FontSizeChange textInfo) {
        this.fontSizeChange = textInfo;
    }

    /**
     * 按可用宽度重新计算纯文字的换行
     */
    public String spliteText() {

        if (autoBreak == 0) {
            return _content;
        }
        String[] lines = _content.split("\r\n|\r|\n", -1);
        float width = 0f;
        // Available length is the side the characters run along: width at 0 or 180 for horizontal
        // text, height at 0 or 180 for vertical text, and the other side when rotated.
        if (isTextHorizontal()) {
            if (rate == 0 || rate == 180) {
                width = this.width;
            } else {
                width = this.height;
            }
        } else {
            if (rate == 0 || rate == 180) {
                width = this.height;
            } else {
                width = this.width;
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String content = lines[i];
            StringBuilder lineSpecial = new StringBuilder();
            for (int n = 0; n < content.length(); n++) {
                lineSpecial.append(content.charAt(n));
                // 区分横向排字还是纵向排字

                float contentWidth;
                if (textDirection == 2) {
                    contentWidth = 0f;
                    for (int j = 0; j < lineSpecial.length(); j++) {
                        contentWidth += getContentHeight(textPaint, String.valueOf(lineSpecial.charAt(j)));
                    }
                } else {
                    contentWidth = getContentWhidth(textPaint, lineSpecial.toString()) + getPixBymm(textCellSpace) * (lineSpecial.length() - 1);
                }
                if (BigDecimalUtils.compare(contentWidth, width) > 0) {
                    // A single character that alone exceeds the length is emitted whole, so the
                    // loop always advances.
                    if (lineSpecial.length() > 1) {
                        sb.append(lineSpecial.subSequence(0, lineSpecial.length() - 1));
                        n--;
                    } else {
                        sb.append(lineSpecial);
                    }
                    // No break is added when the overflow happens at the line's last character;
                    // the trailing append below then adds an empty segment.
                    if (n != lines[i].length() - 1) {
                        sb.append("\n");
                    }
                    lineSpecial.setLength(0);
                }
            }
            sb.append(lineSpecial);
            if (i != lines.length - 1) {
                sb.append("\n");
            }
        }
        String splited = sb.toString();
        return splited;
    }

    @Override
    protected void textAlignRightVetical(float x, float y, float textHeight, String text, Paint textPaint, Canvas canvas) {
        char[] keyChar = text.toCharArray();
        float areaHeight = (this.rate == 90 || this.rate == 270) ? width : height;
        // Starts the column low enough that its characters and gaps end at the bottom of the area,
        // with the area height divided by compressionRatio.
        y = y + (areaHeight / compressionRatio - getTextHeightVetical(textPaint, text) - (textCellSpace * 8 * lb.scale * (keyChar.length - 1)));

        // Characters are stacked one at a time, each advancing by its height plus cell space. When
        // isArab is set or the text contains Khmer, and type is 1, the whole column is drawn as
        // one string with its baseline at four fifths of textHeight.
        if (!isArab && !StringUtils2.textContainsKhmer(text) || type != 1) {
            for (int i = 0; i < keyChar.length; i++) {
                this.charLeft = x;
                drawChar(String.valueOf(keyChar[i]), canvas, y, textHeight, textPaint);
                y += getContentHeight(textPaint, String.valueOf(keyChar[i])) + getPixBymm(textCellSpace);
            }
        } else {
            canvas.drawText(text, x, y + textHeight - textHeight / 5, textPaint);
        }
    }

    @Override
    protected void textalignLeftVetical(float x, float y, float textHeight, String text, Paint textPaint, Canvas canvas) {
        char[] keyChar = text.toCharArray();
        int charCount = keyChar.length;
        // Multi-character columns are stacked downward from y, with charLeft set to the column
        // position before each drawChar call. RTL locales or Khmer text draw the whole string at
        // once instead.
        if (charCount > 1) {
            if (!LanguageUtils.isRTL(_context) && !StringUtils2.textContainsKhmer(text) || type != 1) {
                for (int i = 0; i < charCount; i++) {
                    charLeft = x;
                    drawChar(String.valueOf(keyChar[i]), canvas, y, textHeight, textPaint);
                    y += getContentHeight(textPaint, String.valueOf(keyChar[i])) + getPixBymm(textCellSpace);
                }
            } else {
                canvas.drawText(text, x, y + textHeight - textHeight / 5, textPaint);
            }
        } else {
            this.charLeft = x;
            drawChar(text, canvas, y, textHeight, textPaint);
        }

    }

    @Override
    protected void textalignPPVetical(float x, float y, float textHeight, String text, Paint textPaint, Canvas canvas, float whiteWidth) {
        char[] keyChar = text.toCharArray();
        int charCount = keyChar.length;
        // Works like left alignment, except that the spread gap whiteWidth is added after each
        // character, the last one included, unless textDirection is 1.
        if (charCount > 1) {
            if (!LanguageUtils.isRTL(_context) && !StringUtils2.textContainsKhmer(text) || type != 1) {
                for (int i = 0; i < charCount; i++) {
                    charLeft = x;
                    drawChar(String.valueOf(keyChar[i]), canvas, y, textHeight, textPaint);
                    y += getContentHeight(textPaint, String.valueOf(keyChar[i])) + getPixBymm(textCellSpace);
                    if (textDirection != 1) {
                        y += whiteWidth;
                    }
                }
            } else {
                canvas.drawText(text, x, y + textHeight - textHeight / 5, textPaint);
            }
        } else {
            charLeft = x;
            drawChar(text, canvas, y, textHeight, textPaint);
        }

    }

    /**
     * Forces the reading-direction side to match the content exactly.
     */
    public void tryResetWidth() {
        tryResetWidth(true);
    }

    /**
     * 重新设置纯文字宽度
     *
     * @param matchFont 为 true 时直接使用内容尺寸，否则取内容尺寸与当前尺寸的较大值
     */
    public void tryResetWidth(boolean matchFont) {
        // Updates only the side along which the reading runs: content width for horizontal text
        // and content height for vertical text, placed according to rotation. With matchFont false
        // the side only grows; for example, width 120 with content 100 stays 120.
        if (rate == 0 || rate == 180) {
            if (isTextHorizontal()) {
                float contentWidth = getCurrentContentWidth();
                if (contentWidth > 0) {
                    if (matchFont) {
                        width = contentWidth;
                    } else {
                        width = Math.max(contentWidth, width);
                    }
                }
            } else {
                float contentHeihgt = getCurrentContentHeight();
                if (contentHeihgt > 0) {
                    if (matchFont) {
                        height = contentHeihgt;
                    } else {
                        height = Math.max(contentHeihgt, height);
                    }
                }
            }
        } else {
            if (isTextHorizontal()) {
                float contentWidth = getCurrentContentWidth();
                if (contentWidth > 0) {
                    if (matchFont) {
                        height = contentWidth;
                    } else {
                        height = Math.max(height, contentWidth);
                    }
                }
            } else {
                float contentHeight = getCurrentContentHeight();
                if (contentHeight > 0) {
                    if (matchFont) {
                        width = contentHeight;
                    } else {
                        width = Math.max(width, contentHeight);
                    }
                }

            }
        }
    }

    @Override
    public void zoom(float offsetX, float offsetY, float zoomX, float zoomY) {
        // 被锁定的图形不允许调整大小
        if (isLock == 1) {
            return;
        }

        boolean zoomResult = false;
        int fontIndexTemp = fontIndex;
        // For 0 and 180 the drag is read along x against width; otherwise it is read along y
        // against height. Either way the comparison uses getCurrentContentWidth, since the reading
        // direction runs along that side.
        if (rate % 180 == 0) {
            // The drag accumulates across calls until a step is accepted. Example: width 100,
            // accumulated +15 and a next-size content width of 110 gives 115 ≥ 110, so the step is
            // accepted.
            downMoveX = downMoveX + offsetX;
            if (offsetX > 0) {
                if (fontIndexTemp < FontSizeManager.PRINT_FONT_SIZE.length - 1) {
                    // 只按宽度判断是否符合要求
                    fontIndexTemp++;
                    float fontsize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndexTemp], lb.scale);
                    // The trial size is set on the shared paint only long enough to measure, then
                    // restored, so a rejected step leaves drawing unchanged.
                    textPaint.setTextSize(fontsize);
                    float contentWidth = getCurrentContentWidth();
                    textPaint.setTextSize(this.fontSize);
                    if (width + downMoveX >= contentWidth) {
                        zoomResult = true;
                    }
                }
            } else if (offsetX < 0) {
                // Shrinking is accepted once the dragged side is at or below the content width at
                // the next smaller size; index 0 cannot shrink further.
                if (fontIndexTemp > 0) {
                    fontIndexTemp--;
                    float fontsize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndexTemp], lb.scale);
                    textPaint.setTextSize(fontsize);
                    float contentWidth = getCurrentContentWidth();
                    textPaint.setTextSize(this.fontSize);
                    if (width + downMoveX <= contentWidth) {
                        zoomResult = true;
                    }
                }
            }
        } else {
            downMoveY = downMoveY + offsetY;
            if (offsetY > 0) {
                if (fontIndexTemp < FontSizeManager.PRINT_FONT_SIZE.length - 1) {
                    fontIndexTemp++;
                    float fontsize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndexTemp], lb.scale);
                    textPaint.setTextSize(fontsize);
                    float contentHeight = getCurrentContentWidth();
                    textPaint.setTextSize(this.fontSize);
                    if (height + downMoveY >= contentHeight) {
                        zoomResult = true;
                    }
                }
            } else if (offsetY < 0) {
                if (fontIndexTemp > 0) {
                    fontIndexTemp--;
                    float fontsize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndexTemp], lb.scale);
                    textPaint.setTextSize(fontsize);
                    float contentHeight = getCurrentContentWidth();
                    textPaint.setTextSize(this.fontSize);
                    if (height + downMoveY <= contentHeight) {
                        zoomResult = true;
                    }
                }
            }
        }
        // On acceptance the index is committed, the paint resized, both accumulators cleared so
        // the next step starts from zero, the element refitted, and then the listener notified.
        if (zoomResult) {
            this.fontIndex = fontIndexTemp;
            setFontSize();
            downMoveX = 0;
            downMoveY = 0;
            resetSize();
            if (fontSizeChange != null) {
                fontSizeChange.onChanged(this);
            }
        }
    }
}
