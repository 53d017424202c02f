/*
 * Lays out a text element on a label, draws it into an offscreen bitmap, rotates that bitmap, and
 * paints it onto a canvas. Content is split into drawTextList either by wrapping it to the
 * element's text-direction size (getTextReelHeight) or, while the font is being shrunk, by reusing
 * the existing lines (getDrawTextHeight). initBitmap then draws each line with the chosen
 * alignment into tempImg, and rate() rotates tempImg into img, which draw() paints. The required
 * order is reflashTextStyle, then initBitmap, then rate, as init() does. Zooming resizes the box
 * within the page and, when autoFontSize is set, steps through Global.fontSize indices to the
 * largest size whose lines fit.
 */
package com.telrovex.app.view.stv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.telrovex.app.module.edit.newlabel.DrawArea;
import com.telrovex.app.util.ArrayUtils2;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.view.stv.tool.Global;

import h.k.c.log.Logger2;

public class TextIndustryElement extends IndustryElement {

    public Paint textPaint;
    /**
     * img is the rotated bitmap that draw() paints; tempImg is the unrotated bitmap written by
     * initBitmap.
     */
    public Bitmap img, tempImg;
    public int fontColor = 0xFF000000;
    // 是否自动换行：0=不换行;1=换行;
    public int autoBreak = 1;
    /**
     * Scratch paint used to measure candidate font sizes without changing textPaint.
     */
    private Paint clonedPaint = new Paint();
    /**
     * While true, initBitmap measures the existing drawTextList instead of rewrapping the content.
     */
    private boolean asjustFontSize = false;
    public int textRowMode = 0;
    public boolean autoFontSize = false;
    /**
     * Lines produced by the last wrap; it stays null until getTextReelHeight runs, and the width
     * and height helpers read it.
     */
    public String[] drawTextList;

    public TextIndustryElement(Context context, String str, float width, float height, Label label) {
        super(context, label);
        Title = "文本属性";
        type = 1;
        this._content = str;
        textPaint = new TextPaint();
        fontIndex = getFontIndex(2, label.Width, label.Height);
        if (width > 0) {
            this.width = width;
        } else {
            // With no width given, the width is estimated from the character count; a 2-character
            // string at a table size of 3 and scale 1 gives 2.5 * 3 * 8 = 60.
            this.width = (str.length() + 0.5f) * Global.fontSize[fontIndex] * 8 * label.scale;
        }
        this.height = height;
        setFontSize();
    }

    public TextIndustryElement(Context context, String str, Label label, float height) {
        super(context, label);
        Title = "文本属性";
        type = 1;
        this._content = str;
        textPaint = new TextPaint();
        fontIndex = getFontIndex(2, label.Width, label.Height);
        //文本长度自适应
        calcElementSizeByContent(height);
    }

    /**
     * Picks the largest table font whose full line height fits in the given height, then sizes the
     * element to the content at that font.
     */
    private void calcElementSizeByContent(float height) {
        float h = 0;
        float w = 0;
        // 所有字号都放得下时保持最小字号
        int index = 0;
        reflashTextStyle();
        for (int i = 0; i < Global.fontSize.length; i++) {
            textPaint.setTextSize(Global.fontSize[i] * 8 * lb.scale);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float tempHeight = fm.bottom - fm.top;
            if (tempHeight > height) {
                // Steps back to the last size that fit; for example, with line heights 10, 14 and
                // 18 and a height of 15, i = 2 overflows, so the index becomes 1.
                index = Math.max(0, i - 1);
                break;
            }
        }
        fontIndex = index;

        setFontSize();
        // setFontSize only updates the field, so the paint must be given the size before
        // measuring.
        textPaint.setTextSize(fontSize);
        h = getContentHeight(textPaint, _content);
        w = getContentWhidth(textPaint, _content);

        this.width = w;
        this.height = h;
    }

    /**
     * Sums the line heights and adds row spacing between lines only, so n lines get n - 1 gaps.
     */
    private float getDrawTextHeight(Paint textPaint) {
        float h = 0f;
        for (int i = 0; i < drawTextList.length; i++) {
            h += getContentHeight(textPaint, drawTextList[i]);
            if (i > 0) {
                h += textRowSpace * 8 * lb.scale;
            }
        }
        return h;
    }

    /**
     * Returns the widest line, measured as a whole string.
     */
    private float getDrawTextWidth() {
        float w = 0f;
        for (String s : drawTextList) {
            w = Math.max(w, getContentWhidth(textPaint, s));
        }
        return w;
    }

    /**
     * Shrinks fontSize one unit at a time until the widest current line fits the text-direction
     * size: width at 0 or 180 degrees, otherwise height.
     */
    public void adjustTextSizeByWidth() {
        asjustFontSize = true;
        Logger2.info("font size 0 :" + fontSize);
        reflashTextStyle();
        float w = getDrawTextWidth();

        float temp = width;
        if (rate != 0 && rate != 180)
            temp = height;
        if (w > temp) {
            do {
                fontSize--;
                reflashTextStyle();
            } while (!(getDrawTextWidth() <= temp));
        }


        // The flag is still set here, so init keeps the lines as they are instead of rewrapping
        // them to fit, which would undo the shrink.
        init();
        asjustFontSize = false;


        // After the flag is cleared, this second init rewraps the content at the reduced size.
        if (ddStep > 0 || inputMode > 0) {
            init();
        }
    }

    @Override
    public void draw(Canvas canvas, boolean isZoom) {
        try {
            // Zoom redraws the bitmap with anti-aliasing; setAntiAlias comes after
            // reflashTextStyle because reflashTextStyle turns it off.
            if (isZoom) {
                reflashTextStyle();
                textPaint.setAntiAlias(true);
                initBitmap();
            }
            Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
            RectF dist = new RectF(left, top, left + img.getWidth(), top + img.getHeight());
            canvas.drawBitmap(img, src, dist, null);
        } catch (Exception e) {
        }
        // Any exception in painting, such as img not yet built, is ignored so the base drawing
        // still runs.
        super.draw(canvas, isZoom);
    }

    /**
     * Limits the size to 30% of the label's shorter side; a 40 x 30 label gives 9. Each table
     * entry is multiplied by mm, and the scaled table is passed to ArrayUtils2.find over the full
     * index range.
     */
    int getFontIndex(int mm, float w, float h) {
        // 按标签较短边的 30% 选取字号
        float maxHeight = (w > h ? h : w) * 0.3f;
        float[] size = new float[Global.fontSize.length];
        for (int i = 0; i < size.length; i++) {
            size[i] = mm * Global.fontSize[i];
        }
        return ArrayUtils2.find(size, 0, Global.fontSize.length - 1, maxHeight);
    }

    /**
     * 自动换行文本获取气泡高度
     *
     * @param textPaint
     * @return float
     */
    float getTextReelHeight(Paint textPaint) {
        // For 90 and 270 degrees the text runs along the element height.
        float temp = width;
        if (rate == 90 || rate == 270)
            temp = height;

        // 最大宽度 锁定尺寸时 用锁定的尺寸作为最终显示的图片大小
        float maxWidth = temp;

        // A locked width overrides the box size only when autoFontSize is on;
        // refreshElementContentWidth clears it.
        if (autoFontSize) {
            if (lockedTextWidth > 0) {
                maxWidth = lockedTextWidth;
            }
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 每行高度
        float lineH = fm.descent - fm.ascent;
        // 高度累计
        float reelH = 0;
        // 临时文本
        String temp_text = "";
        // 按回车分行
        String[] str1 = _content.split("\n");

        for (int j = 0; j < str1.length; j++) {
            // A newline between paragraphs is added only in wrap mode and only after some text has
            // been emitted. When autoBreak is 0, paragraphs are joined onto one line and never
            // wrapped.
            if (autoBreak == 1 && j > 0 && !TextUtils.isEmpty(temp_text)) {
                temp_text += "\n";
                reelH += lineH + textRowSpace * 8 * lb.scale;
            }

            // For these scripts, the run from the last break k up to i is measured as a whole
            // string, because shaping makes per-character widths unreliable. One reference
            // character's width is kept as a margin.
            if (isArab || StringUtils2.textContainsKhmer(_content)) {
                if (str1[j].isEmpty())
                    continue;
                temp_text += str1[j].toCharArray()[0];

                for (int i = 1, k = 0; i < str1[j].length(); i++) {
                    float tempW = getContentWhidth(textPaint, str1[j].substring(k, i));

                    // 判断加上一个字符宽度后，是否超过气泡框宽度，超过就换行
                    if (tempW + getItalicWidth(textPaint) > maxWidth - getContentWhidth(textPaint, "\u0634")
                            && !TextUtils.isEmpty(temp_text)) {

                        reelH += lineH + textRowSpace * 8 * lb.scale;
                        temp_text += "\n";
                        k = i;
                    }

                    temp_text += str1[j].toCharArray()[i];
                }

                continue;
            }

            // 每行长度累计
            float lineW = 0;
            char[] str2 = str1[j].toCharArray();
            for (char c : str2) {
                String st = "" + c;
                float tempW = getContentWhidth(textPaint, st);
                // 当换行开始时，判断记录最大行宽
                if (autoBreak == 1) {
                    if (TextUtils.isEmpty(temp_text)) {

                        // The first character of the text always stays on its line, and the box
                        // widens if that character alone is wider than the box.
                        if (width < tempW) {
                            width = tempW;
                        }
                        // 长度 + 字符宽度>可打印宽度
                    } else if (lineW + tempW + textCellSpace * 8 * lb.scale + getItalicWidth(textPaint) > maxWidth) {
                        lineW = 0;
                        reelH += lineH + textRowSpace * 8 * lb.scale;
                        temp_text += "\n";
                    }
                }

                lineW += tempW + textCellSpace * 8 * lb.scale;

                temp_text += st;
            }
        }

        // 旋转180度时，按行数变化调整顶部位置
        if (rate == 180) {
            String[] temp_list = temp_text.split("\n");

            if (drawTextList != null && temp_list != null) {
                top += (drawTextList.length - temp_list.length) * lineH;
                top += textRowSpace * 8 * lb.scale * (drawTextList.length - temp_list.length);
            }
            drawTextList = temp_list;
        } else {
            drawTextList = temp_text.split("\n");
        }

        // The loop only counted line breaks, so the last line's height is added here; 3 lines give
        // 2 × (lineH + spacing) + lineH.
        reelH += (lineH);
        return reelH;
    }

    @Override
    public void init() {
        super.init();
        // Empty content becomes one space, so there is always a line to measure and draw.
        if (TextUtils.isEmpty(_content))
            this._content = " ";

        reflashTextStyle();

        this.initBitmap();
        this.img = this.tempImg;
        // Calling rate() with the current angle swaps no dimensions; it only rotates the new
        // tempImg into img.
        this.rate(rate);
    }

    public void initBitmap() {
        float textH;
        if (this.asjustFontSize)
            textH = getDrawTextHeight(textPaint);
        else
            textH = getTextReelHeight(textPaint);
        // The text height sets the dimension along which lines stack; at 90 and 270 degrees that
        // is width.
        if (rate == 0 || rate == 180) {
            height = textH;
        } else {
            width = textH;
        }

        float temp1 = this.width;
        float temp2 = this.height;
        // 参考点处于中心位置，在绘制时l,t,r,b决定了矩阵大小，如果旋转了，矩阵
        // 也没旋转，相应的宽与高也有变化的，
        if (rate == 90 || rate == 270) {
            temp1 = this.height;
            temp2 = this.width;
        }

        // Bitmap.createBitmap rejects sizes that are not positive, so each side is at least 1.
        if (temp1 <= 0)
            temp1 = 1;
        if (temp2 <= 0)
            temp2 = 1;
        // 加2的基础偏移量
        Bitmap bitmap = Bitmap.createBitmap((int) temp1, (int) (temp2 + 2), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float tmpHeight = fm.descent - fm.ascent;
        float tmpTop = 0;
        for (int i = 0; i < drawTextList.length; i++) {
            if (autoBreak == 1) {

                // 如果是多行文本则要求改变过坐标系
                if (i > 0) {
                    // Each later line moves down by one line pitch plus row spacing.
                    tmpTop = tmpTop + tmpHeight + (textRowSpace * 8 * lb.scale);
                }
            }

            switch (textMode) {
                case 0:// 左对齐
                    textalignLeft(0, tmpTop, tmpHeight, drawTextList[i], textPaint, canvas, isAntiWhite, foreground);
                    break;
                case 1:// 居中
                    textalignCenter(0, tmpTop, tmpHeight, drawTextList[i], textPaint, canvas, isAntiWhite, foreground);
                    break;
                case 2:// 右对齐
                    this.textalignRight(0, tmpTop, tmpHeight, drawTextList[i], textPaint, canvas, isAntiWhite, foreground);
                    break;
                case 3:// 两端对齐
                    int w = fontItalic == 1 ? 8 : 0;
                    float tlen = getContentWhidth(textPaint, drawTextList[i]);
                    int countlen = drawTextList[i].length();
                    // Spreads the free space over the gaps between characters; with width 100,
                    // text width 70, 4 characters, cell spacing 2 and no italic, the gap is (100 -
                    // 70 - 6 - 0) / 3 = 8.
                    float temp3 = (temp1 - tlen - (textCellSpace * 8 * lb.scale * (countlen - 1)) - w) / (countlen - 1);

                    // Italic text starts 4 units left, half of the 8-unit allowance subtracted
                    // above.
                    textalignPP(0 - (fontItalic == 1 ? 4 : 0), tmpTop, tmpHeight, drawTextList[i], textPaint, canvas, temp3, isAntiWhite, foreground);
                    break;
                default:
                    textalignLeft(0, tmpTop, tmpHeight, drawTextList[i], textPaint, canvas, isAntiWhite, foreground);
                    break;
            }
        }
        this.tempImg = bitmap;
    }

    /**
     * Measures each line character by character, adding the italic overhang and one cell space per
     * character, and returns the widest. This matches the wrapping rule in getTextReelHeight
     * rather than getDrawTextWidth's whole-string measure.
     */
    public float measureTextContextWidth(Paint paint) {
        float w = 0;

        for (String s : drawTextList) {
            float count = 0;
            for (int i = 0; i < s.length(); i++) {
                count += getContentWhidth(paint, "" + s.charAt(i));
            }

            count += getItalicWidth(paint);
            count = count + s.length() * textCellSpace * 8 * lb.scale;
            if (w < count) {
                w = count;
            }
        }

        return w;
    }

    /**
     * 设置旋转<br>
     * 1、获取原图片，把原图片复制一个新的< br>
     * 2、创建新的矩阵，设置旋转参数< br>
     * 3、把绘图坐标准点移动到所旋转的元素中间（相应的中间），创建新的图片< br>
     *
     * @param rate
     */
    @Override
    public void rate(int rate) {
        this.img = this.tempImg;
        Matrix matrix = new Matrix();

        try {
            // Rotates tempImg about its center with filtering. If that fails, img stays the
            // unrotated tempImg.
            matrix.setRotate(rate, this.img.getWidth() / 2, this.img.getHeight() / 2);
            this.img = Bitmap.createBitmap(this.img, 0, 0, this.img.getWidth(),
                    this.img.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 判断旋转的角度，如果是90或270，调换元素的l,t,r,b的值
        int sub = Math.abs(rate - this.rate);
        // A quarter turn swaps width and height around a fixed center; left 10, top 20, width 100,
        // height 40 gives width 40, height 100, left 40, top -10.
        if (sub == 90 || sub == 270) {
            PointF pFCenter = new PointF(left + width / 2, top + height / 2);
            float temp = width;
            this.width = this.height;
            this.height = temp;

            left = pFCenter.x - width / 2;
            top = pFCenter.y - height / 2;
        }
        this.rate = rate;
    }

    /**
     * Re-applies every style field to textPaint; it must run before any measurement, because sizes
     * and widths depend on it. Italic is a -0.25 skew, and anti-aliasing is left off.
     */
    public void reflashTextStyle() {
        textPaint.setAntiAlias(false);
        textPaint.setTypeface(this.typeface);
        textPaint.setTextSize(fontSize);
        textPaint.setFakeBoldText(fontBlod == 0 ? false : true);
        textPaint.setTextSkewX(fontItalic == 0 ? 0 : -0.25f);
        textPaint.setUnderlineText(fontUnderline == 0 ? false : true);
        textPaint.setStrikeThruText(fontDelete == 0 ? false : true);
        textPaint.setColor(fontColor);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint.setLinearText(true);
    }

    /**
     * 根据文本宽度自动调整宽度
     */
    public void refreshElementContentWidth() {
        float temp3 = 0;

        if (rate == 0 || rate == 180) {
            temp3 = measureTextContextWidth(textPaint);
            width = temp3;
        } else {
            height = measureTextContextWidth(textPaint);
        }

        lockedTextWidth = 0;
    }

    @Override
    public void setFontSize() {
        // Converts the table entry to pixels as size * 8 * scale, using the absolute value of the
        // index.
        fontSize = Global.fontSize[Math.abs(fontIndex)] * 8 * lb.scale;
    }

    /**
     * 当气泡放大与缩小<br>
     * 1、控制气泡放大不能放到字符时<br>
     * 2、控制向下拖动时不能超出纸张<br>
     * 3、按旋转角度分别处理四个方向<br>
     */
    @Override
    public void zoom(float x, float y, float pageWidth, float pageHeight) {

        float minWidth;// 最小宽度
        float maxWidth;// 设置一页的最大宽度
        // 计算出当前文本框中最大的文字宽度

        String charV = this._content;
        // With autoFontSize, the box can shrink to the lines' width at the smallest table size;
        // otherwise it can shrink to the widest single character at the current size.
        if (TextUtils.isEmpty(charV))
            minWidth = 50;
        else {
            if (autoFontSize) {
                // 调整后的画笔缓存起来，在调整完设置字号大小的画笔也可用
                clonedPaint.set(textPaint);
                clonedPaint.setTextSize(Global.fontSize[Math.abs(0)] * 8 * lb.scale);
                minWidth = measureTextContextWidth(clonedPaint);
            } else {
                char[] s = charV.toCharArray();
                minWidth = 0;
                for (int i = 0; i < s.length; i++) {
                    minWidth = Math.max(minWidth,
                            textPaint.measureText(String.valueOf(s[i])));
                }

            }
        }

        maxWidth = pageWidth;

        // The drag delta is added at 0 and 90 degrees and subtracted, with the origin shifted, at
        // 180 and 270. A change that brings the far edge within 10 of the page is undone, and the
        // method returns without redrawing.
        switch (rate) {
            case 0:// 水平放大（向右）
                width += x;
                if (width <= minWidth) {
                    width = minWidth;
                } else if ((left + width) + 10 >= maxWidth) {
                    width -= x;
                    return;
                }

                break;
            case 90:// 垂直放大（向下）
                height += y;
                if (height <= minWidth) {
                    height = minWidth;
                } else if ((top + height) + 10 >= pageHeight) {
                    height -= y;
                    return;
                }

                break;
            case 180:// 水平放大（向左）
                width -= x;
                left += x;
                if (width <= minWidth) {
                    width = minWidth;
                } else if ((left + width) + 10 >= maxWidth) {
                    width += x;
                    left -= x;
                    return;
                }

                break;
            case 270:// 垂直放大（向上）
                height -= y;
                top += y;
                if (height <= minWidth) {
                    height = minWidth;
                } else if ((top + height) + 10 >= pageHeight) {
                    height += y;
                    top -= y;
                    return;
                }
                break;
        }
        // Re-rotates with the current angle before the restyle, the font fit and the redraw.
        rate(rate);
        reflashTextStyle();
        if (autoFontSize) {
            zoomFontSize();
        }
        this.initBitmap();
    }

    /**
     * 文本自适应，根据可用宽度调整字号
     */
    public void zoomFontSize() {
        // 改变尺寸时，当前字号是否恰当，宽度可放下的最大字号
        // 自适应字号大小
        int nCurWidth = this.fontIndex;
        // 是否已有更大的字号能放下文字
        boolean isOverFlow = false;

        float maxWidth;
        if (rate == 0 || rate == 180) {
            maxWidth = width;
        } else {
            maxWidth = height;
        }

        // Measures the current drawTextList, so it depends on the last wrap; this value also
        // becomes the locked width used by the next wrap.
        lockedTextWidth = measureTextContextWidth(textPaint);

        float measureContextWidth = lockedTextWidth;

        // 可用宽度与当前文本宽度不一致时
        if (!(maxWidth == measureContextWidth)) {
            // 修改宽度超过当前字号能放下文字的最大字号
            clonedPaint.set(textPaint);

            if (maxWidth > measureContextWidth) {
                for (int i = nCurWidth + 1; i <= DrawArea.labelView.maxFontSizeIndex; i++) {
                    clonedPaint.setTextSize(Global.fontSize[Math.abs(i)] * 8 * lb.scale);

                    // 尝试更大的字号是否能放下文字
                    if (measureTextContextWidth(clonedPaint) > maxWidth) {
                        if (isOverFlow) {
                            this.fontIndex = i - 1;
                            setFontSize();
                            textPaint.setTextSize(this.fontSize);
                            // 刷新锁定尺寸
                            lockedTextWidth = measureTextContextWidth(textPaint);
                        }
                        break;
                    }
                    isOverFlow = true;
                    if (i == DrawArea.labelView.maxFontSizeIndex) {
                        this.fontIndex = i;
                        setFontSize();
                        textPaint.setTextSize(this.fontSize);
                        lockedTextWidth = measureTextContextWidth(textPaint);
                    }
                }

            } else {
                for (int i = nCurWidth - 1; i >= 0; i--) {
                    clonedPaint.setTextSize(Global.fontSize[Math.abs(i)] * 8 * lb.scale);
                    float w = measureTextContextWidth(clonedPaint);
                    if (w <= maxWidth) {
                        this.fontIndex = i;
                        setFontSize();
                        textPaint.setTextSize(this.fontSize);
                        lockedTextWidth = w;
                        break;
                    }
                }
            }
        }
    }

}
