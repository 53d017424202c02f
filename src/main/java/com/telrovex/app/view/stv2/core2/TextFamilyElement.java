/*
 * Represents a text element on a label. It measures, wraps and draws its text, and keeps its box
 * size in step with that text. Wrapping with spliteText turns _content into splitedContent when
 * autoBreak is 1, and every measuring and drawing helper reads splitedContent and the shared
 * textPaint, so reflashTextStyle or setFontSize must run before measuring for the results to match
 * the current style. The width and height fields are the on-screen box and are swapped when rate
 * moves between the 0/180 and 90/270 axes, which is why most sizing methods pick a side by rate
 * and by isTextHorizontal. Drawing renders the lines into an unrotated temporary bitmap and then
 * rotates that bitmap onto the canvas, while font size comes from an index into GlobalYY.fontSize.
 */
package com.telrovex.app.view.stv2.core2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.telrovex.app.base.MachineCatalog;
import com.telrovex.app.util.NumberUtils;
import com.telrovex.app.util.FontDownloader;
import com.telrovex.app.module.edit2.newlabel.DrawAreaYY;
import com.telrovex.app.module.tubeprinter.utils.BigDecimalUtils;
import com.telrovex.app.view.stv.core.Label;
import com.telrovex.app.view.stv2.BaseDragYY;
import com.telrovex.app.view.stv2.tool2.GlobalYY;
import h.k.c.log.Logger2;

import java.util.ArrayList;

public class TextFamilyElement extends FamilyElement{

    /**
     * ARGB colour handed to textPaint.setColor each time reflashTextStyle runs.
     */
    public int fontColor = 0xFF000000; // 默认黑色
    /**
     * Wrapped text with lines separated by "\n". Measuring, fitting and drawing all split this
     * rather than _content. It equals _content when autoBreak is 0, and after a legacy vertical
     * conversion it holds one character per line.
     */
    public String splitedContent;
    /**
     * Paint shared by measuring and drawing; reflashTextStyle and setFontSize reconfigure it,
     * while the refit methods build their own TextPaint so this one is left untouched.
     */
    public Paint textPaint;
    public int autoBreak = 1; //(0不自动换行，1自动换行)
    /**
     * Set once from the template version in the constructor and cleared by drawTextLegacy, so the
     * legacy conversion runs on the first draw only.
     */
    private boolean drawLegacy = false;

    /**
     * Order matters here: the typeface is set on the paint before any measuring, null content
     * becomes a space so later splits and charAt(0) calls have text, and splitedContent is
     * assigned before setFontSize and resetSize because resetSize measures splitedContent with the
     * paint's size.
     */
    public TextFamilyElement(Context context, String str, float width, float height, Label label){
        super(context, label);
        this.Title = "文本属性";
        this.type = 1;
        _content = str;
        this.height = height;
        this.width = width;
        this.typeface = FontDownloader.createTypeface(this.familyName);
        textPaint = new TextPaint();
        textPaint.setTypeface(this.typeface);
        // drawTextLegacy reads this to choose between a horizontal layout (0) and a column layout
        // (anything else).
        this.orientation = label.printInfo.PrintDirect;
        if (_content == null) {
            _content = " ";
        }
        // 模板版本小于1时按旧方式绘制
        drawLegacy = NumberUtils.convertInt(label.templateVersion) < 1;
        splitedContent = _content;
        setFontSize();
        // Replaces the width and height passed in with the measured size of the text.
        resetSize();
    }

    @Override
    public void init(){
        super.init();
        // Guards the content again after super.init, since every split in this class assumes a
        // non-null string.
        if (this._content == null) {
            this._content = " ";
        }
        rate(this.rate);
    }

    /**
     * Called by rate when the angle crosses between axes, so the box keeps its on-screen shape.
     */
    protected void exchangeWidthHeight(){
        float tmpWidth = this.width;
        this.width = this.height;
        this.height = tmpWidth;
    }

    /**
     * Same result as toCharArray; an empty string gives an empty array.
     */
    protected char[] getKeyChar(String content) {
        char[] keyChars = new char[content.length()];
        for (int i = 0; i < content.length(); i ++) {
            keyChars[i] = content.charAt(i);
        }
        return keyChars;
    }

    /**
     * 补充到8的整数倍
     */
    static float supplement8Number(int num) {
        int left = num % 8;
        float result = 0;
        if (left == 0) {
            result = num;
        } else {
            result = (8 - left) + num;
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas, boolean isClip) {
        // Bitmap.createBitmap throws for non-positive dimensions, so an empty box draws nothing.
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        // The paint is restyled first so measuring and drawing match the current style.
        // Anti-aliasing is turned off when drawing clipped, and reflashTextStyle turns it off too,
        // so the setAntiAlias call has to come after it.
        reflashTextStyle();
        textPaint.setAntiAlias(!isClip);

        float effectWidth = width;
        float effectHeight = height;
        // The text is laid out unrotated, so at 90/270 the area it fills has the on-screen box's
        // sides swapped.
        if (rate == 90 || rate == 270) {
            float tempWidth = effectWidth;
            effectWidth = effectHeight;
            effectHeight = tempWidth;
        }
        // The legacy conversion rewrites splitedContent and resizes the box, so it must run before
        // drawText splits and measures.
        if (drawLegacy) {
            drawTextLegacy();
        }
        drawText(canvas, effectWidth, effectHeight);
        super.draw(canvas, isClip);

        // The expansion bitmap is drawn only in wrapping mode, matching isClickScaleIconRectF,
        // which also ignores the scale icon when autoBreak is 0.
        if (this.autoBreak == 1){
            drawExpansionBitmap(canvas);
        }
    }

    /**
     * 先画到临时bitmap，再按旋转角度画到画布上
     * @param canvas
     * @param effectWidth 有效文字区域的宽
     * @param effectHeight 有效文字区域的高
     */
    private void drawText(Canvas canvas, float effectWidth, float effectHeight) {
        Canvas tempCanvas = new Canvas();
        // The temporary bitmap is sized to the unrotated text area and later stretched into a rect
        // of the same size, so no scaling takes place.
        Bitmap tempBitmap = Bitmap.createBitmap((int) effectWidth, (int) effectHeight, Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(tempBitmap);
        // Splitting with limit -1 keeps trailing empty strings, so "a\n" gives two lines and a
        // blank row is still laid out.
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        if (isTextHorizontal()) {
            drawTextHorizontal(tempCanvas, this.textPaint, splitText);
        } else {
            drawTextVetical(tempCanvas, this.textPaint, splitText);
        }
        Rect dst = new Rect(0, 0 , tempBitmap.getWidth(), tempBitmap.getHeight());
        canvas.save();
        // The canvas rotates about the box's top-left corner, and each translate shifts the bitmap
        // so the rotated result lands back in the box that starts at (left, top). At 90 degrees,
        // for example, moving up by the bitmap height makes it rotate into the area from left to
        // left+H, below top.
        canvas.rotate(rate, left, top);
        switch (rate){
            case 90:
                canvas.translate(0, -tempBitmap.getHeight());
                break;
            case 180:
                canvas.translate(-tempBitmap.getWidth(), -tempBitmap.getHeight());
                break;
            case 270:
                canvas.translate(-tempBitmap.getWidth(), 0);
                break;
        }
        RectF rectF = new RectF(left, top, left + tempBitmap.getWidth(), top + tempBitmap.getHeight());
        canvas.drawBitmap(tempBitmap, dst, rectF, null);
        canvas.restore();
    }

    private boolean isTextHorizontal() {
        // Direction values 0 and 1 take the horizontal layout path; every other value is drawn as
        // columns.
        return textDirection == 0 || textDirection == 1;
    }

    /**
     * 调整文本字体大小
     * @param orientation
     */
    public void adjustTextFontSize(int orientation) {
        int createLevel = MachineCatalog.createLevel;
        if (createLevel == 1 || orientation == 2) {
            this.fontIndex = getFitFontIndex(true);
        } else {
            boolean needFit;
            switch (createLevel) {
                case 0:
                case 4:
                    needFit = orientation == 0;
                    break;
                case 2:
                    needFit = orientation == 0 || orientation == 3;
                    break;
                default:
                    needFit = false;
                    break;
            }
            if (needFit) {
                this.fontIndex = getFitFontIndex(false);
            }
        }
        setFontSize();
    }

    public int getFitFontIndex(boolean isWidth) {
        // These stay 0 when there is no drag view, and the fitting below then falls back to this
        // element's own width and height.
        float maxWidth = 0;
        float diameter = 0;
        BaseDragYY dragView = DrawAreaYY.dragView;
        if (dragView != null) {
            // The drag view's maximum sides are swapped when its orientation is not 0, so maxWidth
            // always follows the text's line direction.
            if (dragView.orientation == 0) {
                maxWidth = dragView.maxWidthPixel;
                diameter = dragView.maxHeightPixel;
            } else {
                maxWidth = dragView.maxHeightPixel;
                diameter = dragView.maxWidthPixel;
            }
        }
        float totalH = 0;
        float totalW = 0;
        String contentStr = splitedContent;
        int wFontIndex = 0;
        int hFontIndex = 0;
        if (isWidth) {
            // Without wrapping, only the height limit is checked, and its index is returned
            // directly.
            if (autoBreak != 1) {
                hFontIndex = this.refitTextHorizontalHeight(contentStr, diameter > 0 ? diameter : height);
                return hFontIndex;
            }
            totalW = maxWidth > 0 ? maxWidth : width;
            wFontIndex = this.refitTextHorizontalWidth(contentStr, totalW);
            totalH = diameter > 0 ? diameter : height;
            hFontIndex = this.refitTextHorizontalHeight(contentStr, totalH);
        } else {
            totalW = width;
            totalH = height;
            wFontIndex = this.refitTextHorizontalWidth(contentStr, totalW);
            hFontIndex = this.refitTextHorizontalHeight(contentStr, totalH);
        }
        // The smaller index is the one that satisfies both limits; a width fit of 7 and a height
        // fit of 5 give 5.
        return Math.min(wFontIndex, hFontIndex);
    }

    /**
     * Shrinks fontSize in 1 px steps until the longest line fits the side along the line
     * direction. fontSize is changed directly rather than fontIndex, so a later setFontSize brings
     * back the indexed size.
     */
    public void ajustTextSizeByWidth() {
        float contentWidth = 0;
        reflashTextStyle();
        contentWidth = getCurrentContentWidth();
        if (contentWidth > (rate == 0 || rate == 180 ? width : height)) {
            do {
                // Stops before the size reaches zero or below; a fontSize of 1.5, for example, is
                // not reduced further.
                if (fontSize - 1f <= 0) {
                    break;
                }
                fontSize = fontSize - 1f;
                reflashTextStyle();
                contentWidth = getCurrentContentWidth();
                // At 0 or 180 degrees the content is compared with the width, otherwise with the
                // height. The font shrinks 1 px per pass and the loop ends when the content fits
                // or the size cannot shrink any further.
                if (rate == 0 || rate == 180) {
                    if (contentWidth <= width) {
                        break;
                    }
                } else {
                    if (contentWidth <= height) {
                        break;
                    }
                }
            } while (true);
        }
    }

    /**
     * Sizes the box side that runs along the text. Horizontal text at 0/180 changes width and
     * vertical text changes height, and at 90/270 the two swap. With auto true the side is set
     * exactly; with auto false it can only grow.
     */
    public void tryResetWidth(boolean auto) {
        float contentWidth = 0;
        if (rate == 0 || rate == 180) {
            if (isTextHorizontal()) {
                contentWidth = getCurrentContentWidth();
                // The negated test also returns when the measure is NaN, so the box is left
                // unchanged for an empty or unmeasurable result.
                if (!(contentWidth > 0)) {
                    return;
                }
                if (auto) {
                    width = contentWidth;
                } else {
                    width = Math.max(contentWidth, width);
                }
            } else {
                contentWidth = getCurrentContentHeight();
                if (!(contentWidth > 0)) {
                    return;
                }
                if (auto) {
                    height = contentWidth;
                } else {
                    height = Math.max(contentWidth, height);
                }
            }
        } else {
            if (isTextHorizontal()) {
                contentWidth = getCurrentContentWidth();
                if (!(contentWidth > 0)) {
                    return;
                }
                if (auto) {
                    height = contentWidth;
                } else {
                    height = Math.max(height, contentWidth);
                }
            } else {
                contentWidth = getCurrentContentHeight();
                if (!(contentWidth > 0)) {
                    return;
                }
                if (auto) {
                    width = contentWidth;
                } else {
                    width = Math.max(width, contentWidth);
                }
            }
        }
    }

    protected void drawTextHorizontal(Canvas canvas, Paint paint, String[] splitText) {
        paint.setTextAlign(Paint.Align.LEFT);

        float metrics = 0;
        float totalWidth = this.width;
        if (rate == 90 || rate == 270) {
            totalWidth = this.height;
        }
        float drawDirectionHeight = 0;
        for (int index = 0; index < splitText.length; index++) {
            if (index > 0) {
                // From the second line on, the row offset adds the previous line's thickness plus
                // the row spacing.
                drawDirectionHeight = drawDirectionHeight + metrics + textRowSpace * 8 * lb.scale;
            }
            // For direction 1 a line's thickness is its widest character advance plus the italic
            // allowance; otherwise it is the font's descent-to-ascent height.
            if (textDirection == 1) {
                metrics = 0;
                for (int j = 0; j < splitText[index].length(); ++j) {
                    metrics = Math.max(metrics, paint.measureText(splitText[index].charAt(j) + "") + getItalicWidth(paint));
                }
            } else {
                Paint.FontMetrics fm = paint.getFontMetrics();
                metrics = fm.descent - fm.ascent;                                   // 文本的高度
            }
            switch (this.textMode) {
                case 1:  // 水平居中
                    textalignCenter(0, drawDirectionHeight, metrics, splitText[index], paint, canvas, isAntiWhite, foreground);
                    break;
                case 2: // 右对齐
                    textalignRight(0, drawDirectionHeight, metrics, splitText[index], paint, canvas, isAntiWhite, foreground);
                    break;
                // 两边对齐
                case 3:
                    // Italic text shifts 4 px left and gives up 8 px of the free space to leave
                    // room for the slant.
                    int fontItalicWidth = fontItalic == 1 ? 8 : 0;
                    int charLen = splitText[index].length();
                    float contentWidth = getContentWhidth(paint, splitText[index]);
                    contentWidth += getItalicWidth(paint);
                    float totalSpaceWidth = totalWidth - contentWidth;
                    float spacePerChar = textCellSpace * 8 * lb.scale * (charLen - 1);
                    float left = 0 - (fontItalic == 1 ? 4 : 0);
                    // Free space is shared across the charLen - 1 gaps. With totalWidth 200,
                    // contentWidth 140, four characters, no cell spacing and no italic, each gap
                    // gets 60 / 3 = 20.
                    float avgSpaceWidth = (totalSpaceWidth - spacePerChar - fontItalicWidth) / (charLen - 1);
                    textalignPP(left, drawDirectionHeight, metrics, splitText[index], paint, canvas, avgSpaceWidth, isAntiWhite, foreground);
                    break;
                default:
                    textalignLeft(0, drawDirectionHeight, metrics, splitText[index], paint, canvas, isAntiWhite);
                    break;
            }
        }
    }

    // 竖排
    protected void drawTextVetical(Canvas canvas, Paint paint, String[] splitText) {
        // Centred alignment makes each drawDirectionWidth the centre x of a column.
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = paint.getFontMetrics(); // 获取字体文本的参数
        float metrics = fm.descent - fm.ascent;   //文本的高度
        float totalWidth;
        if (rate == 0 || rate == 180) {
            totalWidth = this.width;
        } else {
            totalWidth = this.height;
        }
        float lastTextHeight = 0;
        float backgroundWidth;
        float contentHeight;
        if (rate != 90 && rate != 270) {
            backgroundWidth = width;
            contentHeight = height;
        } else {
            backgroundWidth = height;
            contentHeight = width;
        }
        float drawDirectionWidth = totalWidth;
        float drawDirectionHeight = 0;
        // The background covers the whole text area once, before any column is drawn.
        drawTextSpecialBackground(paint, canvas, 0, 0, backgroundWidth, contentHeight);
        for (int i = 0; i < splitText.length; ++i) {
            String contentStr = splitText[i];
            if (contentStr.length() == 0) {
                // An empty column becomes a space so it still takes up width.
                contentStr = " ";
            }

            float textWidth = getTextWidthVetical(paint, contentStr) + getItalicWidth(paint);   //文本的宽度
            // Columns run from right to left. The first centre sits half a column in from the
            // right edge, and each next one moves left by half of both columns plus the row
            // spacing. With totalWidth 100, columns 20 and 30 wide and a 5 px spacing, the centres
            // fall at 90 and 60.
            if (i == 0) {
                drawDirectionWidth -= (textWidth / 2);
            } else {
                drawDirectionWidth -= (lastTextHeight / 2 + textWidth / 2);
                drawDirectionWidth -= getPixBymm(textRowSpace);
            }
            switch (this.textMode) {
                case 1:  // 水平居中
                    textalignCenterVetical(drawDirectionWidth, drawDirectionHeight, metrics, contentStr, paint, canvas);
                    break;
                case 2: // 右对齐
                    textAlignRightVetical(drawDirectionWidth, drawDirectionHeight, metrics, contentStr, paint, canvas);
                    break;
                case 3:
                    int fontItalicWidth = fontItalic == 1 ? 8 : 0;
                    int charLen = contentStr.length();
                    float contentHeightExcuted = getTextHeightVetical(paint, contentStr);
                    float totalSpaceHeight = contentHeight - contentHeightExcuted;
                    float spacePerChar = textCellSpace * 8 * lb.scale * (charLen - 1);
                    // Same sharing as the horizontal justify case, but down the column: the free
                    // height, after the text's own height, the cell spacing and the italic
                    // allowance, is split over charLen - 1 gaps.
                    float avgSpaceHeight = (totalSpaceHeight - spacePerChar - fontItalicWidth) / (charLen - 1);
                    textalignPPVetical(drawDirectionWidth - (fontItalic == 1 ? 4 : 0), drawDirectionHeight, metrics, contentStr, paint, canvas, avgSpaceHeight);
                    break;
                default:
                    textalignLeftVetical(drawDirectionWidth, drawDirectionHeight, metrics, contentStr, paint, canvas);
                    break;
            }
            lastTextHeight = textWidth;
        }
    }

    /**
     * Converts content from older templates. It rebuilds splitedContent for the layout given by
     * orientation, clears drawLegacy so the conversion does not run again, and resizes the box to
     * the new content.
     */
    public void drawTextLegacy() {
        if (this.width == 0 || height == 0) {
            return;
        }
        Canvas tempCanvas = new Canvas();

        // Math.max keeps each side at least 1 px, because a fraction below 1 truncates to 0, which
        // createBitmap rejects.
        Bitmap tempBitmap = Bitmap.createBitmap(Math.max(1, (int) this.width), Math.max(1, (int) this.height), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(tempBitmap);
        String[] splitText = _content.split("\r\n|\r|\n", -1);

        splitedContent = "";

        // 横排
        if (orientation == 0) {
            // Rows share the height equally. Each baseline sits at the middle of its slot, shifted
            // by half of ascent plus descent so the glyphs are centred vertically.
            float heightElement = height / splitText.length;
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            for(int i = 0; i < splitText.length; ++i) {
                tempCanvas.drawText(splitText[i], 0, (float) ((i + 0.5) * heightElement - (this.textPaint.getFontMetrics().ascent + this.textPaint.getFontMetrics().descent) / 2), this.textPaint);
            }
            splitedContent = _content;
        } else {
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            ArrayList<Float> collectedWidthFloat = new ArrayList<>();
            float textStartX = 0;
            float totalWidth = 0;
            for (int lineId = 0; lineId < splitText.length; ++lineId) {
                String tempStr = splitText[lineId];
                char[] keyChars = tempStr.toCharArray();
                float currentLineWidth = 0;
                for (int i = 0; i < keyChars.length; ++i) {
                    String key = String.valueOf(keyChars[i]);
                    float currentCharWidth = this.textPaint.measureText(key);
                    if (currentLineWidth < currentCharWidth)
                        currentLineWidth = currentCharWidth;
                }
                // An empty column takes the width of the content's first character, or of "一" when
                // there is no content, so it still uses space.
                if (currentLineWidth == 0) {
                    if (TextUtils.isEmpty(_content)) {
                        currentLineWidth = this.textPaint.measureText("一");
                    } else {
                        currentLineWidth = this.textPaint.measureText(String.valueOf(_content.charAt(0)));
                    }
                }
                totalWidth += currentLineWidth;
                collectedWidthFloat.add(currentLineWidth);
            }
            float heightEvery = this.textPaint.descent() - this.textPaint.ascent();
            for(int lineId = 0; lineId < splitText.length; ++lineId) {
                if (lineId == 0) {
                    // The first column centre is (width + totalWidth) / 2 minus half its own
                    // width, so the block of columns is centred. With width 100 and columns of 20
                    // and 30, the centres land at 65 and 40.
                    textStartX = (this.width + totalWidth) / 2;
                    textStartX -= collectedWidthFloat.get(lineId) / 2;
                } else {
                    textStartX -= (collectedWidthFloat.get(lineId) + collectedWidthFloat.get(lineId - 1)) / 2;
                }

                String tempStr = splitText[lineId];
                char[] keyChars = getKeyChar(tempStr);
                int keyCharsLen = tempStr.toCharArray().length;

                if (keyCharsLen > 0) {
                    Paint.FontMetrics fm = this.textPaint.getFontMetrics();
                    for (int i = 0; i < keyCharsLen; ++i) {
                        // Newlines go between characters but not after a column's last one; one
                        // newline separates each column from the next.
                        splitedContent = splitedContent + keyChars[i];
                        if (i != keyCharsLen - 1)
                            splitedContent = splitedContent + "\n";

                        tempCanvas.drawText(String.valueOf(keyChars[i]), textStartX, (float)((i + 0.5) * heightEvery - (fm.ascent + fm.descent) / 2), this.textPaint);
                    }
                }
                if (lineId != splitText.length - 1)
                    splitedContent = splitedContent + "\n";
            }
        }
        this.drawLegacy = false;
        resetSize();
        Logger2.info("splitedContent:" + splitedContent);
    }

    /**
     * Resizes the box for a new character spacing without re-measuring. The change in mm, turned
     * into pixels, is multiplied by the gap count of the longest line; going from 1 to 2 mm with a
     * 5-character longest line adds getPixBymm(1) * 4.
     */
    public void changeWordSpace(float space) {
        if (BigDecimalUtils.equalFloat(space, textCellSpace)) {
            return;
        }
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        float changedWidth = 0;
        int maxTextCount = 0;
        for (int index = 0; index < splitText.length; index++) {
            int contentCount = splitText[index].length();
            maxTextCount = Math.max(maxTextCount, contentCount);
        }
        changedWidth = getPixBymm(space - textCellSpace) * (maxTextCount - 1);
        // Horizontal text at 0/180 and vertical text at 90/270 both grow width; the other two
        // combinations grow height.
        if (rate == 0 || rate == 180 ? isTextHorizontal() : !isTextHorizontal()) {
            width += changedWidth;
        } else {
            height += changedWidth;
        }
        textCellSpace = space;
    }

    @Override
    public void setFontSize() {
        // Math.abs lets a negative index read the same entry as its positive value; the index must
        // stay inside GlobalYY.fontSize.
        fontSize = GlobalYY.fontSize[Math.abs(fontIndex)] * 8 * lb.scale;
        textPaint.setTextSize(fontSize);
    }

    /**
     * Empty content becomes a space. In wrapping mode the text is re-wrapped against the current
     * box and only the cross side is reset, so the wrap limit is kept; without wrapping both sides
     * follow the content.
     */
    public void contentChanged() {
        if (TextUtils.isEmpty(_content)) {
            _content = " ";
        }
        if (autoBreak == 1) {
            if (!TextUtils.equals(spliteText(), splitedContent)) {
                splitedContent = spliteText();
                resetHeight();
            }
        } else {
            splitedContent = _content;
            resetSize();
        }
    }

    public void biggerTextSize() {

        // The caller sets fontIndex; this method only applies it and then resizes.
        setFontSize();
        if (autoBreak == 0) {
            resetSize();
        } else {
            // Content with at most one character per line cannot wrap any narrower, so it is not
            // re-wrapped. The box then grows along the line direction so larger glyphs are not cut
            // off.
            if (!isSingleChar()) {
                splitedContent = spliteText();
            }
            resetHeight();
            tryResetWidth(false);
        }
    }

    public void reduceTextSize() {
        setFontSize();
        if (autoBreak == 0) {
            resetSize();
        } else {
            // Single-line content is not re-wrapped; a smaller font never needs a larger box, so
            // only the cross side is reset.
            if (!isSingleLine()) {
                splitedContent = spliteText();
            }
            resetHeight();
        }
    }

    public boolean isSingleLine() {
        // Empty or null content counts as one line.
        if (TextUtils.isEmpty(splitedContent)) {
            return true;
        }
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        if (splitText.length == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expects fontItalic to be set already. It adds the italic slant allowance, 2/9 of the text
     * height, when italic is on and removes it when italic is off.
     */
    public void fontItalicChanged() {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        // 斜体扩展量按字高的 2/9 计算
        float italicExt = 0;
        // Horizontal text uses the tallest line's allowance once; a 45 px line adds 10 px.
        if (isTextHorizontal()) {
            for (int i = 0; i < splitText.length; i++) {
                italicExt = Math.max(italicExt, getContentHeight(textPaint, splitText[i]) * 0.22222222f);
            }
            if (fontItalic == 0) {
                italicExt = -italicExt;
            }
            // The allowance goes on the side across the slant: at 0/180 text with direction 1
            // grows height and direction 0 grows width, and at 90/270 the opposite applies.
            if (rate == 0 || rate == 180 ? textDirection == 1 : textDirection != 1) {
                height = height + italicExt;
            } else {
                width = width + italicExt;
            }
        } else {
            // Vertical text adds one allowance per column, each based on that column's tallest
            // character.
            for (int i = 0; i < splitText.length; i++) {
                String testContent = splitText[i];
                float maxCharExt = 0;
                for (int j = 0; j < testContent.length(); ++j) {
                    maxCharExt = Math.max(maxCharExt, getContentHeight(textPaint, testContent.charAt(j) + "") * 0.22222222f);
                }
                italicExt = italicExt + maxCharExt;
            }
            if (fontItalic == 0) {
                italicExt = -italicExt;
            }
            if (rate == 0 || rate == 180) {
                width = width + italicExt;
            } else {
                height = height + italicExt;
            }
        }
    }

    /**
     * Returns the text's extent along the line direction, measured per character, so kerning
     * between pairs is not counted.
     */
    public float getCurrentContentWidth() {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        float result = 0;
        // For direction 1, each line's length is its character heights with a cell spacing after
        // every character, plus the italic allowance; the longest line wins.
        if (textDirection == 1) {
            for (int i = 0; i < splitText.length; ++i) {
                float currentContentWhidth = 0;
                String testContent = splitText[i];
                for (int j = 0; j < testContent.length(); ++j) {
                    currentContentWhidth = currentContentWhidth + getContentHeight(textPaint, testContent.charAt(j) + "") + getPixBymm(textCellSpace);
                }

                currentContentWhidth = currentContentWhidth + getItalicWidth(textPaint);
                result = Math.max(result, currentContentWhidth);
            }
        } else if (textDirection == 0) {
            // For direction 0, a line "abc" with advances 10, 12 and 10, a 2 px spacing and no
            // italic measures 32 + 4 = 36.
            for (int i = 0; i < splitText.length; ++i) {
                float currentCharWhidth = 0;
                float currentContentWhidth = 0;
                String testContent = splitText[i];
                int maxCharCount = testContent.length();
                for (int j = 0; j < maxCharCount; ++j) {
                    currentCharWhidth = getContentWhidth(textPaint, testContent.charAt(j) + "");
                    currentContentWhidth = currentContentWhidth + currentCharWhidth;
                }
                //最后一个字符不计算字间距
                currentContentWhidth = currentContentWhidth + getItalicWidth(textPaint) + getPixBymm(textCellSpace) * (maxCharCount - 1);
                if (result < currentContentWhidth) {
                    result = currentContentWhidth;
                }
            }
        } else {
            // For columns, the result is the sum of every column's width and italic allowance,
            // plus the row spacing between columns.
            for (int i = 0; i < splitText.length; ++i) {
                String tempText = splitText[i];
                if (tempText.length() == 0) {
                    tempText = " ";
                }
                result = result + getTextWidthVetical(textPaint, tempText) + getItalicWidth(textPaint);
                if (i > 0) {
                    result = result + getPixBymm(textRowSpace);
                }
            }
        }
        return result;
    }

    /**
     * Widest single glyph across all of splitedContent, with newline characters included. zoom
     * uses it to keep the box at least one glyph wide so wrapping can always place a character.
     */
    private float findMaxWidthChar() {
        float result = 0;
        for (int i = 0; i < splitedContent.length(); ++i) {
            float currentCharWidth = 0;
            if (textDirection == 1) {
                currentCharWidth = getContentHeight(textPaint, splitedContent.charAt(i) + "");
            } else {
                currentCharWidth = getContentWhidth(textPaint, splitedContent.charAt(i) + "");
            }
            if (currentCharWidth > result) {
                result = currentCharWidth;
            }
        }
        return result;
    }

    /**
     * True when every line has at most one character, which includes empty content.
     */
    protected boolean isSingleChar() {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        for (int index = 0; index < splitText.length; index++) {
            if (splitText[index].length() > 1) {
                return false;
            }
        }
        return true;
    }

    private float getCurrentContentHeight() {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        float contentHeight = 0;
        // For direction 2 the height is the longest column, summing character heights with a cell
        // spacing after each character.
        if (textDirection == 2) {
            for (int i = 0; i < splitText.length; ++i) {
                float currentContentHeight = 0;
                String testContent = splitText[i];
                for (int j = 0; j < testContent.length(); ++j) {
                    currentContentHeight = currentContentHeight + getContentHeight(textPaint, String.valueOf(testContent.charAt(j)))
                            + getPixBymm(textCellSpace);
                }
                contentHeight = Math.max(contentHeight, currentContentHeight);
            }
        } else {
            for (int i = 0; i < splitText.length; ++i) {
                String testContent = splitText[i];
                float lineHeight;
                // Otherwise lines stack. A direction-1 line is as thick as its widest character
                // advance plus the italic allowance, other lines use the line's text height, and
                // the row spacing is added between lines.
                if (textDirection == 1) {
                    float maxCharHeight = 0;
                    for (int j = 0; j < testContent.length(); ++j) {
                        maxCharHeight = Math.max(maxCharHeight, textPaint.measureText(testContent.charAt(j) + ""));
                    }
                    lineHeight = maxCharHeight + getItalicWidth(textPaint);
                } else {
                    lineHeight = getContentHeight(textPaint, testContent);
                }
                contentHeight = contentHeight + lineHeight;
            }
            contentHeight = contentHeight + getPixBymm(textRowSpace) * (splitText.length - 1);
        }
        return contentHeight;
    }

    /**
     * Width of the widest line, each measured whole with no cell spacing; refitTextHorizontalWidth
     * relies on it.
     */
    public float getContentWidthHorizontal(String contentStr, TextPaint textPaint) {
        String[] splitText = contentStr.split("\r\n|\r|\n", -1);
        float contentWidth = 0;
        float currentContentWhidth = 0;
        for (int i = 0; i < splitText.length; ++i) {
            currentContentWhidth = textPaint.measureText(splitText[i]);
            if (contentWidth < currentContentWhidth)
                contentWidth = currentContentWhidth;
        }
        return contentWidth;
    }

    /**
     * Splits splitedContent, not contentStr. The argument is only used to size an empty column,
     * with "一" used when it is empty, and the result is the sum of the column widths.
     */
    public float getContentWidthVertical(String contentStr, TextPaint textPaint) {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        float contentWidth = 0;
        float currentCharWhidth = 0;
        float currentContentWhidth = 0;

        for (int i = 0; i < splitText.length; ++i) {
            currentContentWhidth = 0;
            String testContent = splitText[i];
            for (int j = 0; j < testContent.length(); ++j) {
                currentCharWhidth = textPaint.measureText(testContent.charAt(j) + "");
                if (currentContentWhidth < currentCharWhidth)
                    currentContentWhidth = currentCharWhidth;
            }
            if (currentContentWhidth == 0) {
                currentContentWhidth = textPaint.measureText(TextUtils.isEmpty(contentStr) ? "一" : String.valueOf(contentStr.charAt(0)));
            }
            contentWidth = contentWidth + currentContentWhidth;
        }
        return contentWidth;
    }

    /**
     * Takes the first line with the most characters and multiplies its text height by its
     * character count.
     */
    public float getContentHightVertical(String contentStr, TextPaint textPaint) {
        String[] splitText = splitedContent.split("\r\n|\r|\n", -1);
        String textMaxLen = "";
        for (int i = 0; i < splitText.length; i++) {
            String currentContent = splitText[i];
            if (textMaxLen.length() < currentContent.length()) {
                textMaxLen = currentContent;
            }
        }
        return getContentHeight(textPaint, textMaxLen) * textMaxLen.length();
    }

    /**
     * Sets the line-direction side exactly to the content.
     */
    public void tryResetWidth() {
        tryResetWidth(true);
    }

    /**
     * Paper type 2 turns wrapping off and every other type turns it on. Going from on to off puts
     * back the unwrapped text; going from off to on does not re-wrap here.
     */
    public void changePaperType(int paperType) {
        int oldAutoBreak = autoBreak;
        if (paperType != 2) {
            autoBreak = 1;
        } else {
            autoBreak = 0;
        }
        if (oldAutoBreak == 1 && autoBreak == 0) {
            splitedContent = _content;
        }
    }

    /**
     * Scans font sizes from the largest index down and returns the first one whose widest line,
     * plus the italic allowance, fits. It returns 0 when nothing fits or the width is not
     * positive.
     */
    public int refitTextHorizontalWidth(String readyText, float drawDirectionWidth) {
        if (drawDirectionWidth > 0) {
            TextPaint textPaint = new TextPaint();
            if (this.typeface != null) {
                textPaint.setTypeface(this.typeface);
            }
            for (int i = GlobalYY.fontSize.length - 1; i > -1; --i) {
                textPaint.setTextSize(GlobalYY.fontSize[i] * 8 * lb.scale);
                float contentWidth = getContentWidthHorizontal(readyText, textPaint);
                float compareWidth = contentWidth + getItalicWidth(textPaint);
                if (compareWidth <= drawDirectionWidth) {
                    return i;
                }
            }
        }

        return 0;
    }

    public int refitTextHorizontalHeight(String readyText, float drawDirectionHeight) {
        String[] splitText = readyText.split("\r\n|\r|\n", -1);
        // Each line gets an equal slot; a 120 px height with 3 lines allows 40 px per line.
        float currentHeight = drawDirectionHeight / splitText.length;
        if (drawDirectionHeight > 0) {
            TextPaint textPaint = new TextPaint();
            if (this.typeface != null) {
                textPaint.setTypeface(this.typeface);
            }
            for (int i = GlobalYY.fontSize.length - 1; i > -1; --i) {
                textPaint.setTextSize(GlobalYY.fontSize[i] * 8 * lb.scale);
                float convertContentHeight = textPaint.descent() - textPaint.ascent();
                // The first size, going from largest down, whose descent-to-ascent height fits the
                // slot wins; 0 is returned when none fits.
                if (convertContentHeight <= currentHeight) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Copies every style field onto the shared paint. Italic uses a -0.25 skew. Measuring before
     * this call uses whatever style the paint had last.
     */
    public void reflashTextStyle() {

        textPaint.setTypeface(this.typeface);
        textPaint.setAntiAlias(false);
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

    @Override
    public void rate(int rate) {
        // An unchanged angle returns early, so the sides are not swapped twice. Going from 0 to 90
        // swaps them; going from 90 to 270 does not.
        if (this.rate == rate) {
            return;
        }
        // The sides are swapped only when the angle moves between the 0/180 and the 90/270 axes.
        if ((this.rate - rate) % 180 != 0) {
            exchangeWidthHeight();
        }
        this.rate = rate;
    }

    /**
     * Sets only the side across the line direction, leaving the wrap-limit side as it is. For
     * example, horizontal text at 0/180 sets height. A measure of zero or less is ignored.
     */
    public void resetHeight() {
        float contentHeight = 0;
        if (rate == 0 || rate == 180) {
            if (isTextHorizontal()) {
                contentHeight = getCurrentContentHeight();
                if (contentHeight > 0) {
                    height = contentHeight;
                }
            } else {
                contentHeight = getCurrentContentWidth();
                if (contentHeight > 0) {
                    width = contentHeight;
                }
            }
        } else {
            if (isTextHorizontal()) {
                contentHeight = getCurrentContentHeight();
                if (contentHeight > 0) {
                    width = contentHeight;
                }
            } else {
                contentHeight = getCurrentContentWidth();
                if (contentHeight > 0) {
                    height = contentHeight;
                }
            }
        }
    }

    @Override
    public boolean isClickScaleIconRectF(float eventX, float eventY) {

        // The scale icon is inactive without wrapping, because the box then follows the content.
        if (autoBreak == 0)
            return false;
        return getScaleIconRectF().contains(eventX, eventY);
    }

    public void resetSize() {

        // Both sides follow the content, with the line-direction extent going to height at 90/270.
        if (rate == 0 || rate == 180) {
            width = getCurrentContentWidth();
            height = getCurrentContentHeight();
        } else {
            height = getCurrentContentWidth();
            width = getCurrentContentHeight();
        }
    }

    public String spliteText() {
        // The wrap limit is the box side along the line direction. Greedy wrapping adds characters
        // one at a time and measures the growing run each time.
        if (autoBreak == 0) {
            return _content;
        }
        String[] splitText = _content.split("\r\n|\r|\n", -1);

        float currentWidth = 0;
        if (isTextHorizontal()) {
            if (rate == 0 ||rate == 180) {
                currentWidth = width;
            } else {
                currentWidth = height;
            }
        } else  {
            if (rate == 0 || rate == 180) {
                currentWidth = height;
            } else {
                currentWidth = width;
            }
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < splitText.length; ++i) {
            String key = splitText[i];
            StringBuilder currentWord = new StringBuilder();

            for (int j = 0; j < key.length(); ++j) {
                currentWord.append(key.charAt(j));
                float currentWidthTemp = 0;
                // Direction 2 measures the summed character heights with no spacing; other
                // directions measure the whole run's width plus the cell spacing between its
                // characters.
                if (textDirection == 2) {
                    for (int m = 0; m < currentWord.length(); ++m) {
                        currentWidthTemp += getContentHeight(textPaint, String.valueOf(currentWord.charAt(m)));
                    }
                } else {
                    currentWidthTemp = getContentWhidth(textPaint, currentWord.toString()) + getPixBymm(textCellSpace) * (currentWord.length() - 1);
                }
                // When the run goes strictly past the limit, everything except the last character
                // is flushed and j steps back, so the overflowing character starts the next line.
                // With a limit of 25 and 10 px characters, "abcd" becomes "ab\ncd". A single
                // character wider than the limit is placed alone on its line.
                if (BigDecimalUtils.compare(currentWidthTemp, currentWidth) > 0) {
                    if (currentWord.length() > 1) {
                        result.append(currentWord.substring(0, currentWord.length() - 1));
                        j--;

                    } else {
                        result.append(currentWord);
                    }
                    // No break is added after the source line's last character, so a line ending
                    // exactly at its wrap point does not get an extra empty line.
                    if (j != key.length() - 1) {
                        result.append("\n");
                    }
                    currentWord.setLength(0);
                }
            }
            result.append(currentWord);
            if (i != splitText.length - 1) {
                result.append("\n");
            }
        }

        String currentResult = result.toString();
        return currentResult;
    }

    @Override
    public void zoom(float dx, float dy, float x, float y) {
        // A locked element ignores drag-resizing.
        if (isLock == 1) {
            return;
        }
        // At 180 and 270 the box is flipped, so the drag deltas are subtracted.
        if (rate != 180 && rate != 270) {
            height += dy;
            width = width + dx;
        } else {
            height -= dy;
            width = width - dx;
        }
        String firstChar = !TextUtils.isEmpty(_content) ? _content.substring(0, 1) : "一";
        float contentWidth = getCurrentContentWidth();
        float charHeight = getContentHeight(textPaint, firstChar);
        // Content with at most one character per line keeps at least the content's length along
        // the line and one character's height across; other content keeps at least the widest
        // glyph along the line, so wrapping always has room.
        if (isSingleChar()) {
            if (rate != 0 && rate != 180) {
                height = Math.max(contentWidth, height);
                width = Math.max(width, charHeight);
            } else {
                width = Math.max(contentWidth, width);
                height = Math.max(height, charHeight);
            }
        } else {
            float maxCharWidth = findMaxWidthChar();
            if (rate == 0 || rate == 180) {
                width = Math.max(maxCharWidth, width);
            } else {
                height = Math.max(maxCharWidth, height);
            }
        }
        String newSplitedContent = spliteText();
        if (!TextUtils.equals(newSplitedContent, splitedContent)) {
            splitedContent = newSplitedContent;
        }
        // After re-wrapping, the cross side is set from the content, so a drag only controls the
        // line length and the other side follows the wrapped text.
        if (isTextHorizontal()) {
            if (rate == 0 || rate == 180) {
                height = getCurrentContentHeight();
            } else {
                width = getCurrentContentHeight();
            }
        } else {
            if (rate != 0 && rate != 180) {
                height = getCurrentContentWidth();
            } else {
                width = getCurrentContentWidth();
            }
        }
    }
}
