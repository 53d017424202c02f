/*
 * Draws a table of cells on an Android Canvas (cell text, border lines with merged edges left out,
 * and a fill for selected cells), and turns taps and merge/split actions into changes on a
 * TableTubeElement. Cells are addressed 1-based as "row,col", and a selection is a string of
 * "|(row,col)" pieces held in callarray. Two maps record merged edges: rowmap, keyed by row, lists
 * "|(col)" for every column whose border below that row is merged away, and colummap, keyed by
 * column, lists "|(row)" for every row whose border right of that column is merged away.
 * mergetable, mergerectangle and dataFormatConversion add to these maps, and splittable removes
 * entries from them. gettableW, gettableH, getmergecall and getminrowcolum read the maps, and
 * drawrow and drawcolum take such a map as a parameter. tablecall maps a tap to a cell, updates
 * the selection strings on the element, and uses getmergecall to spread the selection across
 * merged edges.
 */
package com.telrovex.app.module.tubeprinter.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.atuding.zhongxingprint.R;
import com.telrovex.app.bean.TableMergeBean;
import com.telrovex.app.util.StringUtils2;
import com.telrovex.app.module.tubeprinter.activity.TubePrinterLabelEditActivity;
import com.telrovex.app.module.tubeprinter.constant.FontSizeManager;
import com.telrovex.app.module.tubeprinter.label.TubeLabel;
import com.telrovex.app.module.tubeprinter.label.element.TableTubeElement;
import com.telrovex.app.module.tubeprinter.label.element.base.TubeElement;

import h.k.c.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * Holds no state of its own; every method is static and reads or writes only the element, lists,
 * maps, paint and canvas passed to it.
 */
public class TubeTableDrawUtil {
    /**
     * Tag for the Logger2.info calls in mergerectangle and mergetable.
     */
    private static final String TAG = "TubeTableDrawUtil";


    // 根据点击坐标定位所在单元格，并按旋转角度换算坐标
    public static String callcontext(float rightti, float v1, float v2, float v3, int everyheight, List<Float> everywidth, int rso, List<Float> everyheight2, int mRightti) {
        String value = "";
        // Working copies, so the rotation below never reorders the caller's lists.
        List<Float> eveys = new ArrayList<>();
        List<Float> eveys2 = new ArrayList<>();
        eveys.addAll(everywidth);
        eveys2.addAll(everyheight2);

        // Each 90° step rotates the two size lists: the old heights, reversed, become the widths,
        // and the old widths become the heights. Hit testing then works in the rotated
        // frame, and coordinateTransformation maps the cell back. Only whole multiples of 90 are
        // applied, so 45 turns nothing.
        int cout = mRightti / 90;
        // Example at 180: rows [a,b] and columns [x,y,z] become rows [x,y,z] and columns [b,a]
        // after the first step, then rows [b,a] and columns [z,y,x] after the second. The net
        // effect is that both lists are reversed.
        for (int i = 0; i < cout; i++) {
            List<Float> asasas = new ArrayList<>();
            asasas.addAll(eveys);
            eveys.clear();
            eveys.addAll(eveys2);
            eveys2.clear();
            Collections.reverse(asasas);
            eveys2.addAll(asasas);
        }


        // Every band is scanned instead of stopping at the first hit, and v2 grows by each size so
        // that it always holds the start of the next band. Both branches give i + 1, so the row is
        // the 1-based band index. Bands built from one running sum share only edges, and the
        // strict comparisons exclude those edges.
        int callrow = 0;
        for (int i = 0; i < eveys.size(); i++) {
            //判断row
            if (i == 0 && v2 < v1 && v1 < v2 + eveys.get(i)) {
                callrow = 1;
            } else if (i != 0 && v2 < v1 && v1 < v2 + eveys.get(i)) {
                callrow = i + 1;
            }
            v2 += eveys.get(i);
        }
        // Same scan for columns: rightti is tested against bands that start at v3 and advance by
        // the second list.
        int callcolum = 0;
        for (int i = 0; i < eveys2.size(); i++) {
            if (i == 0 && v3 < rightti && rightti < v3 + eveys2.get(i)) {
                callcolum = 1;
            } else if (i != 0 && v3 < rightti && rightti < v3 + eveys2.get(i)) {
                callcolum = i + 1;
            }
            v3 += eveys2.get(i);
        }


        // Example without rotation: row sizes [20,20] with v2 = 0 and v1 = 25 give callrow 2, and
        // column sizes [30,30,30] with v3 = 0 and rightti = 40 give callcolum 2. The result is
        // "|(2,2)", returned unchanged because mRightti is 0.
        value = coordinateTransformation("|(" + callrow + "," + callcolum + ")", mRightti, rso, everyheight);
        return value;
    }

    /**
     * Maps every "|(row,col)" piece in str from the rotated frame back to table coordinates,
     * keeping them 1-based by subtracting from the counts everyheight and rso. Empty input, or
     * mRightti 0, returns str untouched. Any other angle outside 90, 180 and 270 matches no case
     * and yields an empty string. So does input with no piece longer than two characters.
     */
    static String coordinateTransformation(String str, int mRightti, int rso, int everyheight) {
        if (TextUtils.isEmpty(str) || mRightti == 0) {
            return str;
        }
        String[] strs = str.split("\\|");
        String value = "";
        for (int i = 0; i < strs.length; i++) {
            // Pieces of two characters or fewer are skipped, such as the empty piece before a
            // leading '|'.
            if (strs[i].length() > 2) {
                strs[i] = strs[i].replace("(", "");
                strs[i] = strs[i].replace(")", "");
                String[] num = strs[i].split(",");
                switch (mRightti) {
                    //旋转90
                    case 90://new  x=rC-oy+1   y=ox
                        // Example with everyheight 3: the rotated cell (1,2) becomes (3 - 2 + 1,
                        // 1) = (2,1).
                        value += "|(" + (everyheight - Integer.valueOf(num[1]) + 1) + "," + num[0] + ")";
                        break;
                    case 180://new  x=rC-ox+1   y=rR-oy+1
                        // Example with everyheight 3 and rso 4: (1,2) becomes (3 - 1 + 1, 4 - 2 +
                        // 1) = (3,3).
                        value += "|(" + (everyheight - Integer.valueOf(num[0]) + 1) + "," + (rso - Integer.valueOf(num[1]) + 1) + ")";
                        break;
                    case 270://new  x=oy   y=rR-ox+1
                        // Example with rso 4: (1,2) becomes (2, 4 - 1 + 1) = (2,4).
                        value += "|(" + num[1] + "," + (rso - Integer.valueOf(num[0]) + 1) + ")";
                        break;
                }


            }
        }
        return value;
    }

    /**
     * 画字体
     */
    public static void drawcontent(TableTubeElement mTableTubeElement, int rowcount, int cellcount, ArrayMap<String, String> everycolorfont, ArrayMap<String, String> everycolorcell, List<Float> everyheight, List<Float> everywidth, Canvas canvas, TubeLabel mTubeLabel) {
        // One Paint serves all cells. Every cell with text sets its own bold, italic, underline,
        // strike-through and size from the per-cell maps, with absent entries meaning off. Because
        // of that, nothing from an earlier text cell carries over.
        Paint paint = new Paint();
        paint.setFakeBoldText(mTableTubeElement.fontBlod != 0);
        paint.setTextSkewX(mTableTubeElement.fontItalic != 0 ? -0.25f : 0);
        paint.setUnderlineText(mTableTubeElement.fontUnderline != 0);
        paint.setStrikeThruText(mTableTubeElement.fontDelete != 0);
        // The first row and column start inset by strokeWidth * 8 * scale using the element's
        // scale, while text size and spacing use the label's scale.
        float v2 = mTableTubeElement.strokeWidth * 8 * mTableTubeElement.scale;
        float v3 = 0;
        for (int i = 1; i < rowcount + 1; i++) {
            v3 = mTableTubeElement.strokeWidth * 8 * mTableTubeElement.scale;
            for (int j = 1; j < cellcount + 1; j++) {


                // Per-cell line spacing. A missing or empty entry means 0, and the value is
                // multiplied by 8 and the label scale before use.
                String lines = mTableTubeElement.textRowmap.get(i + "," + j);
                float sizeSetting2 = 0;
                if (!TextUtils.isEmpty(lines)) {
                    sizeSetting2 = Float.parseFloat(lines);
                }


                paint.setTypeface(mTableTubeElement.textFont.get(i + "," + j));


                String k = everycolorcell.get(i + "," + j);

                // Alignment codes in drawtext: 0 left, 1 centre (the default when the cell has no
                // entry), 2 right, 3 justify. Any other value makes drawtext draw nothing.
                int align = 1;
                if (k != null) {
                    align = Integer.parseInt(k);
                }
                // Per-cell character spacing: the stored value times 8 and the label scale, or 0
                // when absent. It is added after each character, and the centre and right cases of
                // drawtext count n - 1 such gaps for n characters.
                String textlinemap = mTableTubeElement.textlinemap.get(i + "," + j);
                double sizeSetting = 0;
                if (textlinemap != null) {
                    sizeSetting = Double.valueOf(textlinemap) * 8 * mTubeLabel.scale;
                }


                String s = everycolorfont.get(i + "," + j);
                if (s != null) {
                    //字号转像素，再进行缩放
                    float sizeSetting2s = mTableTubeElement.fontSize;

                    String size = mTableTubeElement.textsizemap.get(i + "," + j);
                    if (size != null) {
                        // textsizemap holds an index into FontSizeManager.FONT_SIZE; without an
                        // entry, the element's fontSize is used as it is. When isShow is false,
                        // the label scale is left out of the size.
                        sizeSetting2s = FontSizeManager.FONT_SIZE[(Integer.valueOf(size))] * 8 * mTubeLabel.scale;

                        if (!mTableTubeElement.isShow) {
                            sizeSetting2s =(FontSizeManager.FONT_SIZE[(Integer.valueOf(size))]) * 8;
                        }
                    }


                    // Writes the scaled line spacing onto the element, where the wrapping code
                    // below reads it. A cell without text leaves the previous cell's value in
                    // place.
                    mTableTubeElement.textRowSpace = sizeSetting2 * 8 * mTubeLabel.scale;

                    String b = mTableTubeElement.textBmap.get(i + "," + j);
                    int textBold = 0;
                    if (b != null) {
                        textBold = Integer.valueOf(b);
                    }
                    paint.setFakeBoldText(textBold != 0);
                    String italic = mTableTubeElement.textImap.get(i + "," + j);
                    int textItalic = 0;
                    if (italic != null) {
                        textItalic = Integer.valueOf(italic);
                    }
                    paint.setTextSkewX(textItalic != 0 ? -0.25f : 0);
                    String underline = mTableTubeElement.textUmap.get(i + "," + j);
                    int underlineText = 0;
                    if (underline != null) {
                        underlineText = Integer.valueOf(underline);
                    }
                    paint.setUnderlineText(underlineText != 0);
                    String strikeThru = mTableTubeElement.textDmap.get(i + "," + j);
                    int delText = 0;
                    if (strikeThru != null) {
                        delText = Integer.valueOf(strikeThru);
                    }
                    paint.setStrikeThruText(delText != 0);
                    paint.setTextSize(sizeSetting2s);

                    // fontHeight (descent minus ascent) is used only to centre the block
                    // vertically. The line advance further down uses the text size plus the row
                    // spacing instead.
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float fontHeight = fontMetrics.descent - fontMetrics.ascent;
                    if (mTableTubeElement.autoBreak == 1) {//自动换行
                        char[] ss = s.toCharArray();
                        // The box is the merged block's width and height from gettableW and
                        // gettableH, each reduced by one stroke width, so wrapped text of a merged
                        // block spans all of its cells.
                        float kk = gettableW(i, j, mTableTubeElement);
                        float ll = gettableH(i, j, mTableTubeElement);
                        float pp = mTableTubeElement.strokeWidth * 8 * mTableTubeElement.scale;
                        kk = kk - pp;
                        ll = ll - pp;


                        float mm = v2;
                        //文字可绘制的最低位置
                        float maxY = v2 + ll - pp;

                        // Counting lines first lets the block be centred. Example: ll 100,
                        // fontHeight 20, spacing 4 and 3 lines give innerh 3 * 24 - 4 = 68 and v4
                        // (100 - 68) / 2 = 16. With 0.8 * 20 added, the first baseline sits at v2
                        // + 32.
                        int gettext_rows = gettext_rows(kk, ss, mTableTubeElement,paint);
                        float innerh = gettext_rows * (fontHeight + mTableTubeElement.textRowSpace) - mTableTubeElement.textRowSpace;
                        float v4 = ((ll - innerh) / (2));
                        // Clamped at 0 so that text taller than the cell starts at the top and is
                        // cut off at maxY, rather than rising above the cell.
                        v4 = Math.max(v4, 0);
                        float offsetY = 0.8f * fontHeight;
                        mm += offsetY;


                         mm =  mm + v4;


                        //左边偏移值
                        double offsetW = -sizeSetting;

                        float byucode = kk;

                        float v31 = v3;
                        StringBuilder dataStr1 = new StringBuilder();

                        float textRowSpace = mTableTubeElement.textRowSpace;


                        //阿拉伯语绘制
                        if (mTableTubeElement.isArab || StringUtils2.textContainsKhmer(s)) {
                            // Text flagged by isArab or by StringUtils2.textContainsKhmer is
                            // buffered and flushed in whole runs, so drawtext draws each run in
                            // one call. A newline advances mm first and then draws the buffer one
                            // line higher. If the advanced baseline passes maxY, the loop stops
                            // and the buffer is drawn only when gettext_rows counted a single
                            // line.
                            for (int iww = 0; iww < ss.length; iww++) {

                                //对可绘制宽度进行处理
                                if (ss[iww] == '\n') {
                                    mm += sizeSetting2s + textRowSpace;
                                    if (mm > maxY) {
                                        break;
                                    } else {
                                        drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm - sizeSetting2s - textRowSpace, sizeSetting, paint);
                                        dataStr1.setLength(0);
                                    }
                                } else if (mTableTubeElement.getContentWhidth(paint, dataStr1.toString()) > kk - mTableTubeElement.getContentWhidth(paint, String.valueOf(ss[iww]))) {

                                    // The run is flushed once its width exceeds kk minus the width
                                    // of the next character. That character then starts the new
                                    // run one line lower, and the loop stops if that line falls
                                    // below maxY.
                                    drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm, sizeSetting, paint);
                                    dataStr1.setLength(0);
                                    dataStr1.append(ss[iww]);
                                    mm = mm + sizeSetting2s + mTableTubeElement.textRowSpace;
                                    if (mm > maxY) {
                                        break;
                                    }

                                } else {
                                    dataStr1.append(ss[iww]);
                                }
                            }

                            // The leftover run is drawn if its baseline is still inside the cell.
                            // It is also drawn when gettext_rows counted one line, so a short
                            // single line in a low cell is still shown.
                            if (!(dataStr1.toString().length() <= 0) && (mm <= maxY || gettext_rows <= 1)) {
                                drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm, sizeSetting, paint);
                                dataStr1.setLength(0);
                            }
                        } else {
                            // Left-to-right text is measured one character at a time. offsetW is
                            // the running line width and starts at -sizeSetting, so after n
                            // characters it equals their widths plus n - 1 gaps; for example,
                            // widths 10 and spacing 2 give 34 after three characters. v31 is the x
                            // position of the next left-aligned character.
                            for (int iww = 0; iww < ss.length; iww++) {
                                if (ss[iww] == '\n') {//回车，从下一行最左边开始
                                    mm += sizeSetting2s + textRowSpace;
                                    // Stepping past maxY is undone before the break, so mm stays
                                    // on the last baseline inside the cell, where the trailing
                                    // drawtext call places any buffered line.
                                    if (mm > maxY) {
                                        mm -= sizeSetting2s + textRowSpace;
                                        break;
                                    }
                                    // With alignment 0 (align == 0) characters are drawn immediately
                                    // at v31 and nothing is buffered. Other alignments buffer a
                                    // line in dataStr1 and hand it to drawtext, which needs the
                                    // whole line width to place it.
                                    if (align != 0) {
                                        // The finished line is drawn one size-plus-spacing step
                                        // above the new mm. offsetW and v31 then return to the
                                        // left edge.
                                        drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm - sizeSetting2s - mTableTubeElement.textRowSpace, sizeSetting, paint);
                                        dataStr1.setLength(0);
                                    }
                                    offsetW = 0;
                                    v31 = v3;
                                } else {
                                    offsetW += mTableTubeElement.getContentWhidth(paint, String.valueOf(ss[iww])) + sizeSetting;
                                    // Wraps when the width reaches byucode, except on the first
                                    // character, which stays on the first line however wide it is.
                                    // The wrapping character opens the new line, so offsetW
                                    // restarts at its width alone, without a gap.
                                    if (!(offsetW < byucode) && iww != 0) {
                                        //超出宽度，换行
                                        offsetW = mTableTubeElement.getContentWhidth(paint, String.valueOf(ss[iww]));
                                        mm += sizeSetting2s + textRowSpace;
                                        if (mm > maxY) {
                                            mm -= sizeSetting2s + textRowSpace;
                                            break;
                                        }
                                        if (align != 0) {
                                            if (mm <= maxY) {
                                                drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm - sizeSetting2s - mTableTubeElement.textRowSpace, sizeSetting, paint);
                                                // When the new line no longer fits, the loop has
                                                // stopped above with mm back on the buffered line,
                                                // which the trailing draw puts at that baseline.
                                                dataStr1.replace(0, dataStr1.length(), String.valueOf(ss[iww]));
                                            }
                                        } else {
                                            // With left alignment the wrapping character is drawn
                                            // at once at the start of the new line, and v31 moves
                                            // past it plus one gap.
                                            canvas.drawText(String.valueOf(ss[iww]), v3, mm, paint);
                                        }
                                        //重新计算宽度
                                        v31 = (float) (mTableTubeElement.getContentWhidth(paint, String.valueOf(ss[iww])) + v3 + sizeSetting);
                                    } else {
                                        if (align != 0) {
                                            // A first character wider than the box is drawn on its
                                            // own through drawtext and is not buffered, because
                                            // the first character never triggers a wrap.
                                            if (iww == 0 && offsetW > byucode) {
                                                drawtext(mTableTubeElement, String.valueOf(ss[iww]), align, kk, canvas, v3, mm, sizeSetting, paint);
                                            } else {
                                                dataStr1.append(ss[iww]);
                                            }
                                        } else {
                                            canvas.drawText(String.valueOf(ss[iww]), v31, mm, paint);
                                        }
                                        v31 = (float) (v31 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(ss[iww])) + sizeSetting));
                                    }
                                }
                            }
                            // The last buffered line is flushed under the same rule as the shaped
                            // branch: its baseline is inside the cell, or the text counted as one
                            // line.
                            if (align != 0 && dataStr1.toString().length() > 0 && (mm <= maxY || gettext_rows <= 1)) {
                                drawtext(mTableTubeElement, dataStr1.toString(), align, kk, canvas, v3, mm, sizeSetting, paint);
                            }
                        }


                    } else {
                        // Without autoBreak the text is one line. Characters run left to right
                        // from the column's x with the character spacing between them, with the
                        // baseline at v2 itself and no alignment, wrapping or width limit.
                        float startx = v3;
                        char[] chars = s.toCharArray();
                        for (int m = 0; m < chars.length; m++) {
                            canvas.drawText(String.valueOf(chars[m]), startx, v2, paint);
                            startx += mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[m])) + sizeSetting;
                        }
                    }

                }

                // Indices past the end of the size list leave v3 unchanged. After the first column
                // v3 is pulled back by strokeWidth * 4 * scale, so from the second column on the
                // net inset is 4 stroke units instead of 8.
                if ((j - 1) < everywidth.size()) {
                    v3 += everywidth.get(j - 1);
                }
                if (j == 1) {
                    v3 -= mTableTubeElement.strokeWidth * 4 * mTableTubeElement.scale;

                }
            }
            // Same bookkeeping for rows: v2 advances by the row height, and after the first row
            // the inset drops from 8 to 4 stroke units.
            if ((i - 1) < everyheight.size()) {
                v2 += everyheight.get(i - 1);
            }
            if (i == 1) {
                v2 -= mTableTubeElement.strokeWidth * 4 * mTableTubeElement.scale;
            }
        }
    }


    /**
     * Draws one line, trim, inside a box of width everywidth that starts at x = v3, with its
     * baseline at v2. Left-to-right text is drawn one character at a time so that sizeSetting can
     * go between characters. Text flagged by isArab or StringUtils2.textContainsKhmer is drawn in
     * one call, which keeps the run together for shaping but ignores sizeSetting.
     */
    private static void drawtext(TableTubeElement mTableTubeElement, String trim, int align, float everywidth, Canvas canvas, float v3, float v2, double sizeSetting, Paint paint) {
        char[] chars = trim.toCharArray();
        float startOffset = 0;

        switch (align) {

            case 0:
                if (!mTableTubeElement.isArab && !StringUtils2.textContainsKhmer(trim)) {
                    for (int rrr = 0; rrr < chars.length; rrr++) {
                        // Writes each character and its coordinates to the error log while
                        // drawing.
                        Logger2.error("        文本内容   " + String.valueOf(chars[rrr]) + v3 + v2);
                        canvas.drawText(String.valueOf(chars[rrr]), v3, v2, paint);
                        v3 = (float) (v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[rrr])) + sizeSetting));
                    }
                } else {
                    canvas.drawText(trim, v3, v2, paint);
                }
                break;
            case 1://中间对齐
                if (!mTableTubeElement.isArab && !StringUtils2.textContainsKhmer(trim)) {
                    for (int rrr = 0; rrr < chars.length; rrr++) {
                        if (rrr == 0) {
                            // Centre: the start moves by half the width left after the text and
                            // its n - 1 gaps. Example: box 100, text 40 wide, three characters
                            // with spacing 5 give (100 - 40 - 10) / 2 = 25.
                            v3 = (float) (v3 + (everywidth - mTableTubeElement.getContentWhidth(paint, trim) - (chars.length - 1) * sizeSetting) / (2));
                            canvas.drawText(String.valueOf(chars[rrr]), v3, v2, paint);
                            v3 = (float) (v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[rrr])) + sizeSetting));
                        } else {
                            canvas.drawText(String.valueOf(chars[rrr]), v3, v2, paint);
                            v3 = (float) (v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[rrr])) + sizeSetting));
                        }
                    }
                } else {
                    startOffset = (everywidth - mTableTubeElement.getContentWhidth(paint, trim)) / (2);//区分阿拉伯语
                    v3 += startOffset;
                    canvas.drawText(trim, v3, v2, paint);
                }
                break;
            case 2://右对齐
                if (!mTableTubeElement.isArab && !StringUtils2.textContainsKhmer(trim)) {
                    for (int asasas = 0; asasas < chars.length; asasas++) {
                        if (asasas == 0) {
                            // Right: all of the free width goes before the first character, so the
                            // last character ends at the box edge. Example: box 100, text 40 wide,
                            // three characters with spacing 5 start at 100 - 40 - 10 = 50.
                            v3 = (float) (v3 + (everywidth - mTableTubeElement.getContentWhidth(paint, trim) - (chars.length - 1) * sizeSetting));
                            canvas.drawText(String.valueOf(chars[asasas]), v3, v2, paint);
                            v3 = (float) (v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[asasas])) + sizeSetting));
                        } else {
                            canvas.drawText(String.valueOf(chars[asasas]), v3, v2, paint);
                            v3 = (float) (v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[asasas])) + sizeSetting));
                        }
                    }
                } else {
                    startOffset = everywidth - mTableTubeElement.getContentWhidth(paint, trim);
                    v3 += startOffset;
                    canvas.drawText(trim, v3, v2, paint);
                }
                break;
            case 3:
                //左右对齐
                if (!mTableTubeElement.isArab && !StringUtils2.textContainsKhmer(trim)) {
                    // Justify spreads the free width evenly over the n - 1 gaps and ignores
                    // sizeSetting. Example: box 100 with four characters 40 wide in total gives a
                    // gap of 20. With one character the divisor is 0, but that character is drawn
                    // at v3 before the gap is used, so it sits at the left edge.
                    float spac = (everywidth - mTableTubeElement.getContentWhidth(paint, trim)) / (chars.length - 1);
                    for (int rrr = 0; rrr < chars.length; rrr++) {
                        canvas.drawText(String.valueOf(chars[rrr]), v3, v2, paint);
                        v3 = v3 + (mTableTubeElement.getContentWhidth(paint, String.valueOf(chars[rrr])) + spac);
                    }
                } else {
                    // Text flagged by isArab or by StringUtils2.textContainsKhmer has no justified
                    // form here and is centred instead.
                    startOffset = (everywidth - mTableTubeElement.getContentWhidth(paint, trim)) / (2);//区分阿拉伯语
                    v3 += startOffset;
                    canvas.drawText(trim, v3, v2, paint);
                }
                break;
        }
    }

    /**
     * Height of the block that starts at cell (row, row2) and extends downward while rowmap for
     * the current row lists column row2, never past rowcount. Reaching the last row subtracts
     * strokeWidth * 4 * scale. Example: heights [30,30,30] and rowmap {"1": "|(2)"} make
     * gettableH(1, 2) equal 60, because row 2 has no entry to continue with.
     */
    public static float gettableH(int row, int row2, TableTubeElement mTableTubeElement) {
        float v = mTableTubeElement.rowHeights.get(row - 1);
        while (mTableTubeElement.rowmap.get(String.valueOf(row)) != null && mTableTubeElement.rowmap.get(String.valueOf(row)).indexOf("|(" + row2 + ")") != -1 && row < mTableTubeElement.rowcount) {
            row++;
            v = v + mTableTubeElement.rowHeights.get(row - 1);
        }
        if (row == mTableTubeElement.rowcount) {
            v = v - mTableTubeElement.strokeWidth * 4 * mTableTubeElement.scale;
        }
        return v;
    }

    /**
     * Width of the block that starts at (row, row2) and extends rightward while colummap for the
     * current column lists row, never past cellcount. Reaching the last column subtracts
     * strokeWidth * 8 * scale, twice the amount gettableH removes. Example: widths [40,40] and
     * colummap {"1": "|(3)"} give gettableW(3, 1) = 80 minus that stroke amount, and gettableW(2,
     * 1) = 40.
     */
    public static float gettableW(int row, int row2, TableTubeElement mTableTubeElement) {
        float v2 = mTableTubeElement.columWidths.get(row2 - 1);

        while (mTableTubeElement.colummap.get(String.valueOf(row2)) != null && mTableTubeElement.colummap.get(String.valueOf(row2)).indexOf("|(" + String.valueOf(row) + ")") != -1 && row2 < mTableTubeElement.cellcount) {
            row2++;
            v2 = v2 + mTableTubeElement.columWidths.get(row2 - 1);
        }


        if (row2 == mTableTubeElement.cellcount) {
            v2 = v2 - mTableTubeElement.strokeWidth * 8 * mTableTubeElement.scale;
        }
        return v2;
    }


    /**
     * Counts the lines that the wrapping in drawcontent will produce for ss in width kk, starting
     * at 1 so that empty text counts as one line. It measures with paint directly, so the paint
     * must already carry the cell's size and styles.
     */
    public static int gettext_rows(float kk, char[] ss, TableTubeElement mTableTubeElement,Paint paint) {

        float offsetW = 0;
        int text_rows = 1;

        if (mTableTubeElement.isArab || StringUtils2.textContainsKhmer(String.valueOf(ss))) {
            StringBuffer textc = new StringBuffer();
            for (int i = 0; i < ss.length; i++) {
                if (ss[i] == '\n') {
                    text_rows++;
                    textc.setLength(0);
                    continue;
                }
                textc.append(ss[i]);
                // In the shaped branch a line is counted once the run exceeds kk, and the run
                // restarts empty. A newline also adds a line and restarts the run.
                if (paint.measureText(textc.toString()) > kk) {
                    text_rows++;
                    textc.setLength(0);
                }
            }
        } else {
            //逐字累加宽度，超出宽度或遇到回车则换行
            offsetW = -mTableTubeElement.textCellSpace;
            // The gap here is the element's textCellSpace, whereas drawcontent's wrap loop uses
            // the per-cell textlinemap spacing. Example with widths 10, gap 2 and kk 30: the
            // running widths are 10, 22 and 34, so the third character wraps and the new line
            // restarts at 10.
            for (int i = 0; i < ss.length; i++) {
                offsetW += mTableTubeElement.textCellSpace + paint.measureText(String.valueOf(ss[i]));
                if (!(offsetW < kk) && i != 0) {
                    offsetW = paint.measureText(String.valueOf(ss[i]));
                    text_rows++;
                } else if (ss[i] == '\n') {
                    text_rows++;
                    offsetW = 0;
                }
            }
        }


        return text_rows;
    }


    /**
     * Returns true when every selected cell in callarray lies inside some range in mergeList. The
     * range bounds are 0-based, which is why 1 is subtracted from each coordinate. A selection
     * without cell pieces returns true, and the first cell outside every range returns false at
     * once.
     */
    public static boolean currentSelectAllMerged(TableTubeElement table) {
        String langs[] =
                table.callarray.split("\\|");
        boolean result = false;
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() > 2) {
                langs[i] = langs[i].replace("(", "");
                langs[i] = langs[i].replace(")", "");
                String[] langss = langs[i].split(",");
                boolean isFind = false;
                for (int j = 0; j < table.mergeList.size(); j++) {
                    TableMergeBean tableMergeBean = table.mergeList.get(j);
                    if (Integer.valueOf(langss[0]) - 1 >= tableMergeBean.getxMin() && Integer.valueOf(langss[0]) - 1 <= tableMergeBean.getxMax() && Integer.valueOf(langss[1]) - 1 >= tableMergeBean.getyMin() && Integer.valueOf(langss[1]) - 1 <= tableMergeBean.getyMax()) {
                        isFind = true;
                        break;
                    }
                }

                if (!isFind) {
                    return result;
                }
            }
        }

        return true;
    }


    /**
     * Records merged edges for the selection string s, without touching mergeList or callarray.
     * Two selected cells in one row with columns one apart add that row to colummap under the
     * smaller column. Two in one column with rows one apart add the column to rowmap under the
     * smaller row. Entries already present are not repeated. Example: "|(2,3)|(2,4)" adds "|(2)"
     * to colummap["3"].
     */
    public static void dataFormatConversion(TableTubeElement mTableTubeElement, String s) {


        String[] langs = s.split("\\|");
        // A string that splits into at most one piece returns at once, such as "" or a cell
        // without a leading '|'. "|(1,1)" splits into two pieces and passes, but it has no pair to
        // record.
        if (langs == null || langs.length <= 1) {


            return;
        }

        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() <= 2) {
                continue;
            }

            langs[i] = langs[i].replace("(", "");
            langs[i] = langs[i].replace(")", "");
            String[] langss = langs[i].split(",");
            for (int j = 0; j < langs.length; j++) {
                if (j == i) {
                    continue;
                }
                if (langs[j].length() <= 2) {
                    continue;
                }
                // Pieces are stripped of brackets in place, so later passes see "r,c". Stripping
                // again changes nothing, and a real cell is still longer than two characters.
                langs[j] = langs[j].replace("(", "");
                langs[j] = langs[j].replace(")", "");
                String[] langss2 = langs[j].split(",");

                if (langss2[0].equals(langss[0])) {
                    int praboo = Math.abs(Integer.valueOf(langss2[1]) - Integer.valueOf(langss[1]));
                    if (praboo == 1) {
                        if (Integer.valueOf(langss2[1]) > Integer.valueOf(langss[1])) {
                            boolean canadd = true;
                            // The duplicate check splits the existing entry and compares bare
                            // numbers, so "|(12)" is never taken for row 2.
                            String beqauses = mTableTubeElement.colummap.get(langss[1]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[0])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.colummap.put(langss[1], beqauses + "|(" + langss[0] + ")");
                                } else {
                                    mTableTubeElement.colummap.put(langss[1], "|(" + langss[0] + ")");
                                }
                            }

                        } else {
                            //y2小于y
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.colummap.get(langss2[1]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[0])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.colummap.put(langss2[1], beqauses + "|(" + langss[0] + ")");
                                } else {
                                    mTableTubeElement.colummap.put(langss2[1], "|(" + langss[0] + ")");
                                }
                            }

                        }
                    }
                } else if (langss2[1].equals(langss[1])) {
                    int praboo = Math.abs(Integer.valueOf(langss2[0]) - Integer.valueOf(langss[0]));
                    if (praboo == 1) {
                        //取两者中较小的行
                        if (Integer.valueOf(langss2[0]) <= Integer.valueOf(langss[0])) {
                            //获取2的字符串，并且判断
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.rowmap.get(langss2[0]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[1])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.rowmap.put(langss2[0], beqauses + "|(" + langss[1] + ")");
                                } else {
                                    mTableTubeElement.rowmap.put(langss2[0], "|(" + langss[1] + ")");
                                }
                            }
                        } else {
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.rowmap.get(langss[0]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[1])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.rowmap.put(langss[0], beqauses + "|(" + langss[1] + ")");
                                } else {
                                    mTableTubeElement.rowmap.put(langss[0], "|(" + langss[1] + ")");
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Draws vertical lines. The outer loop walks asa and places line i at the running sum of asa
     * up to index i, so no line is drawn at x = 0. The inner loop walks vsdfv and draws one
     * segment per entry, from y to y + vsdfv[j]. Segment j is skipped when rowmap1 under key i + 1
     * lists "(j + 1)". Example: {"1": "|(2)"} leaves out the second segment of the first line.
     */
    public static void drawcolum(int rowcount, ArrayMap<String, String> rowmap1, List<Float> asa, int cellcount, Canvas canvas, List<Float> vsdfv, Paint paint2) {
        float v3 = 0;
        float v2 = 0;
        for (int i = 0; i < rowcount; i++) {
            String[] strings = null;
            String rowmap2 = rowmap1.get(String.valueOf(i + 1));//得到不需要绘制的
            if (rowmap2 != null && rowmap2.length() > 0) {
                strings = rowmap2.split("\\|");
            }
            v3 += asa.get(i);
            v2 = 0;
            for (int j = 0; j < cellcount; j++) {
                if (strings != null) {
                    boolean saved = true;
                    for (int sss = 0; sss < strings.length; sss++) {
                        if (saved) {
                            if (!strings[sss].equals("")) {
                                // Brackets are stripped in place on first use and reused for later
                                // segments. Empty pieces from the leading '|' are ignored.
                                strings[sss] = strings[sss].replace("(", "");
                                strings[sss] = strings[sss].replace(")", "");
                                if ((j + 1) == Integer.valueOf(strings[sss])) {
                                    saved = false;
                                }
                            }
                        }
                    }
                    if (saved) {
                        canvas.drawLine(v3, v2, v3, v2 + vsdfv.get(j), paint2);
                    }
                } else {
                    canvas.drawLine(v3, v2, v3, v2 + vsdfv.get(j), paint2);
                }
                v2 += vsdfv.get(j);
            }

        }
    }

    /**
     * Horizontal counterpart of drawcolum: line i lies at the running sum of asa up to index i and
     * is drawn in segments of length vsdfv[j] along x. Segment j is left out when the map entry
     * for i + 1 lists j + 1.
     */
    public static void drawrow(int rowcount, ArrayMap<String, String> rowmap1, List<Float> asa, int cellcount, Canvas canvas, List<Float> vsdfv, Paint paint2) {
        float v3 = 0;
        float v2 = 0;
        for (int i = 0; i < rowcount; i++) {
            String[] strings = null;
            String rowmap2 = rowmap1.get(String.valueOf(i + 1));//得到不需要绘制的
            if (!TextUtils.isEmpty(rowmap2) && rowmap2.length() > 0) {
                strings = rowmap2.split("\\|");
            }

            v3 += asa.get(i);
             v2 = 0;
            for (int j = 0; j < cellcount; j++) {
                if (strings != null) {
                    boolean saved = true;
                    for (int sss = 0; sss < strings.length; sss++) {
                        if (saved) {
                            if (!strings[sss].equals("")) {
                                strings[sss] = strings[sss].replace("(", "");
                                strings[sss] = strings[sss].replace(")", "");
                                if ((j + 1) == Integer.valueOf(strings[sss])) {
                                    saved = false;
                                }
                            }
                        }
                    }
                    if (saved) {
                        canvas.drawLine(v2, v3, v2 + vsdfv.get(j), v3, paint2);
                    }
                } else {
                    canvas.drawLine(v2, v3, v2 + vsdfv.get(j), v3, paint2);
                }
                v2 += vsdfv.get(j);
            }

        }
    }

    /**
     * Fills each selected cell's rectangle with the border_blue colour, measuring columns with
     * everywidth and rows with everyheight from the canvas origin. Merged blocks are filled cell
     * by cell. A null selection returns at once, and an empty one yields no piece longer than two
     * characters, so nothing is drawn.
     */
    public static void drawselectcall(String callarray, List<Float> everywidth, List<Float> everyheight, Paint paint, Canvas canvas) {
        if (callarray == null || callarray == "") {
            return;
        }
        String langs[] =
                callarray.split("\\|");
        if (langs.length > 0) {
            for (int i = 0; i < langs.length; i++) {
                if (langs[i].length() > 2) {
                    langs[i] = langs[i].replace("(", "");
                    langs[i] = langs[i].replace(")", "");
                    String[] langss = langs[i].split(",");
                    float left = 0;
                    float top = 0;
                    float right = 0 + everywidth.get(0);
                    float bottom = 0 + everyheight.get(0);
                    // left is the sum of the widths before column c, and right adds column c's own
                    // width. Example: widths [10,20,30] and column 3 give left 30 and right 60,
                    // while column 1 keeps 0 and widths[0].
                    for (int j = 0; j < Integer.valueOf(langss[1]); j++) {
                        if (j != 0) {
                            left += everywidth.get(j - 1);
                            right = left + everywidth.get(j);
                        }
                    }

                    for (int k = 0; k < Integer.valueOf(langss[0]); k++) {
                        if (k != 0) {
                            top += everyheight.get(k - 1);
                            bottom = top + everyheight.get(k);
                        }
                    }
                    // The style and colour are set on the caller's paint and stay set after the
                    // call returns.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(LitePalApplication.getContext().getResources().getColor(R.color.border_blue));
                    canvas.drawRect(new RectF(left, top, right, bottom), paint);
                }
            }
        }


    }

    /**
     * Finds the top-left cell of the merged block reached from s = "|(r,c)". It walks up while
     * rowmap for the row above lists column c, then walks left while colummap for the column to
     * the left lists the original row r. It returns "row,col" with no bars or brackets. Example:
     * rowmap {"1": "|(2)"} turns "|(2,2)" into "1,2".
     */
    public static String getminrowcolum(String s, TableTubeElement mTableTubeElement) {
        String trim = s.replace("|", "");
        trim = trim.replace("(", "");
        trim = trim.replace(")", "");
        int j0 = Integer.valueOf(trim.split(",")[0]);
        int k0 = Integer.valueOf(trim.split(",")[1]);
        while (true) {
            if (mTableTubeElement.rowmap.get(String.valueOf(j0 - 1)) != null && mTableTubeElement.rowmap.get(String.valueOf(j0 - 1)).indexOf(("|(" + trim.split(",")[1] + ")")) != -1) {
                j0--;
            } else {
                break;
            }
        }
        while (true) {
            if (mTableTubeElement.colummap.get(String.valueOf(k0 - 1)) != null && mTableTubeElement.colummap.get(String.valueOf(k0 - 1)).indexOf(("|(" + trim.split(",")[0] + ")")) != -1) {
                k0--;
            } else {
                return (String.valueOf(j0) + "," + String.valueOf(k0));
            }
        }
    }

    /**
     * Handles a tap at (rightti, v2). The element's callcontext gives the tapped cell's piece;
     * callarray is the current selection and lastcallarray the previous one. A tap on an area
     * already handled below stores the piece in downcallarray, may replace the selection strings,
     * and clicks tvContent. Every other tap falls through to the element's selecting.
     */
    public static void tablecall(TableTubeElement mTableTubeElement, float rightti, float v2, TubePrinterLabelEditActivity mm) {
        String callarray = mTableTubeElement.callarray;
        String lastcallarray = mTableTubeElement.lastcallarray;

        //非多选状态下判断
        if (mTableTubeElement.isMunSelect == 0) {
            //点击位置在已选中区域内（有一方为空时也查找上次选中的区域）
            if (callarray.indexOf(mTableTubeElement.callcontext(rightti, v2)) != -1 || ((callarray.equals("") || lastcallarray.equals("")) && lastcallarray.indexOf(mTableTubeElement.callcontext(rightti, v2)) != -1)) {
                // In single-select mode, a tap on the selection clears the previous selection, and
                // the tapped cell is then grown to its whole merged block.
                mTableTubeElement.lastcallarray = "";
                String callcontext = mTableTubeElement.callcontext(rightti, v2);
                //首先将位置信息保存至downcallarray
                mTableTubeElement.downcallarray.delete(0, mTableTubeElement.downcallarray.length());//清空
                mTableTubeElement.downcallarray.append(callcontext);
                //重新将新的位置放入至callarray
                while (true) {
                    String getmergecall = getmergecall(callarray, callcontext, mTableTubeElement.rowmap, mTableTubeElement.colummap, 1);
                    //得到共边的合并信息
                    if (getmergecall.length() > 0) {
                        callcontext = getmergecall;
                        callarray += getmergecall;
                    } else {
                        break;
                    }
                }
                mTableTubeElement.callarray = callarray;
                mTableTubeElement.init();
                mm.tableAttrYY.excelOption.binding.tvContent.callOnClick();
                return;
            }
        }

        if (mTableTubeElement.isMunSelect != 0) {
            //多选状态进行操作
            if (callarray.length() > lastcallarray.length()) {
                //选中状态
                //判断新的点击位置是否位于新添加的位置
                String callcontext = mTableTubeElement.callcontext(rightti, v2);
                // The cells added since lastcallarray are found by deleting lastcallarray from
                // callarray as one substring. This relies on the new cells having been appended
                // after it.
                if (callarray.replace(lastcallarray, "").indexOf(callcontext) != -1) {
                    //首先将位置信息保存至downcallarray
                    mTableTubeElement.downcallarray.delete(0, mTableTubeElement.downcallarray.length());//清空
                    mTableTubeElement.downcallarray.append(callcontext);
                    mm.tableAttrYY.excelOption.binding.tvContent.callOnClick();
                    return;
                }
            } else {
                //取消选中状态，或全选
                String singlecallarray = lastcallarray;
                String callarrid[] = callarray.split("\\|");
                for (int i = 0; i < callarrid.length; i++) {
                    if (callarrid[i].length() > 2) {
                        singlecallarray = singlecallarray.replace("|" + callarrid[i], "");//获取单独选中的
                    }
                }
                String callcontext = mTableTubeElement.callcontext(rightti, v2);
                if (singlecallarray.indexOf(callcontext) != -1) {
                    //首先将位置信息保存至downcallarray
                    mTableTubeElement.downcallarray.delete(0, mTableTubeElement.downcallarray.length());//清空
                    mTableTubeElement.downcallarray.append(callcontext);
                    mTableTubeElement.lastcallarray = callarray;
                    mTableTubeElement.callarray = lastcallarray;
                    mTableTubeElement.init();
                    mm.tableAttrYY.excelOption.binding.tvContent.callOnClick();
                    return;
                }
            }
        }


        //初始化状态,选中状态，取反，拖动时更改初始状态
        mTableTubeElement.selecting(rightti, v2);
    }


    /**
     * Returns the neighbours that share a merged edge with a cell in downcallarray. A neighbour
     * counts as up when row has the row above listing the column, down when row for the row lists
     * it, left when colmun for the previous column lists the row, and right when colmun for the
     * column lists it. loadtype 1 keeps neighbours missing from callarray, and loadtype 2 keeps
     * those present in it. A local copy of callarray is updated per hit, so no neighbour is
     * returned twice.
     */
    public static String getmergecall(String callarray, String downcallarray, ArrayMap<String, String> row, ArrayMap<String, String> colmun, int loadtype) {
        //判断上下左右，看是否有邻条
        String origincallarray = callarray;
        String rurnvlaue = downcallarray;
        String langs[] = downcallarray.split("\\|");
        boolean isagintomerge = false;
        // Set when, in add mode, the seed is already selected. The seed is then removed from the
        // answer at the end, so callers see only new cells.
        if (callarray.indexOf(downcallarray) != -1 && loadtype == 1) {
            isagintomerge = true;
        }
        if (downcallarray == null || downcallarray == "") {
            return rurnvlaue;
        }
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() > 2) {
                langs[i] = langs[i].replace("(", "");
                langs[i] = langs[i].replace(")", "");
                String[] langss = langs[i].split(",");
                if (langss.length < 2) {
                    continue;
                }
                //上
                String langs2[] = null;
                if (row.get(String.valueOf(Integer.valueOf(langss[0]) - 1)) != null && row.get(String.valueOf(Integer.valueOf(langss[0]) - 1)).length() > 0) {
                    langs2 = row.get(String.valueOf(Integer.valueOf(langss[0]) - 1)).split("\\|");
                } else {
                    langs2 = null;
                }

                if (langs2 != null) {
                    for (int j = 0; j < langs2.length; j++) {
                        if (!langs2[j].equals("")) {
                            langs2[j] = langs2[j].replace("(", "");
                            langs2[j] = langs2[j].replace(")", "");
                            if (langss[1].equals(langs2[j])) {
                                // Example: seed (3,2) with row["2"] containing "|(2)" yields
                                // "|(2,2)" as the upper neighbour.
                                String asast = "|(" + String.valueOf(Integer.valueOf(langss[0]) - 1) + "," + langss[1] + ")";
                                switch (loadtype) {
                                    case 1://点击到一致是添加
                                        if (callarray.indexOf(asast) == -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray + asast;
                                        }
                                        break;
                                    case 2://点击到一致是取消
                                        if (callarray.indexOf(asast) != -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray.replace(asast, "");
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }

                //下
                String langs3[] = null;
                if (row.get(String.valueOf(langss[0])) != null && row.get(String.valueOf(langss[0])).length() > 0) {
                    langs3 = row.get(String.valueOf(langss[0])).split("\\|");
                } else {
                    langs3 = null;
                }

                if (langs3 != null) {
                    for (int j = 0; j < langs3.length; j++) {
                        if (!langs3[j].equals("")) {
                            langs3[j] = langs3[j].replace("(", "");
                            langs3[j] = langs3[j].replace(")", "");
                            if (langss[1].equals(langs3[j])) {
                                String asast = "|(" + String.valueOf(Integer.valueOf(langss[0]) + 1) + "," + langss[1] + ")";
                                switch (loadtype) {
                                    case 1://点击到一致是添加
                                        if (callarray.indexOf(asast) == -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray + asast;
                                        }
                                        break;
                                    case 2://点击到一致是取消
                                        if (callarray.indexOf(asast) != -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray.replace(asast, "");
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }

                //左
                String langs4[] = null;
                if (colmun.get(String.valueOf(Integer.valueOf(langss[1]) - 1)) != null && colmun.get(String.valueOf(Integer.valueOf(langss[1]) - 1)).length() > 0) {
                    langs4 = colmun.get(String.valueOf(Integer.valueOf(langss[1]) - 1)).split("\\|");
                } else {
                    langs4 = null;
                }
                if (langs4 != null) {
                    for (int j = 0; j < langs4.length; j++) {
                        if (!langs4[j].equals("")) {
                            langs4[j] = langs4[j].replace("(", "");
                            langs4[j] = langs4[j].replace(")", "");
                            if (langss[0].equals(langs4[j])) {
                                String asast = "|(" + langss[0] + "," + String.valueOf(Integer.valueOf(langss[1]) - 1) + ")";
                                switch (loadtype) {
                                    case 1://点击到一致是添加
                                        if (callarray.indexOf(asast) == -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray + asast;

                                        }
                                        break;
                                    case 2://点击到一致是取消
                                        if (callarray.indexOf(asast) != -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray.replace(asast, "");
                                        }
                                        break;
                                }


                            }
                        }
                    }
                }


                //右
                String langs5[] = null;
                if (colmun.get(langss[1]) != null && colmun.get(langss[1]).length() > 0) {
                    langs5 = colmun.get(langss[1]).split("\\|");
                }
                if (langs5 != null) {
                    for (int j = 0; j < langs5.length; j++) {
                        if (!langs5[j].equals("")) {
                            langs5[j] = langs5[j].replace("(", "");
                            langs5[j] = langs5[j].replace(")", "");
                            if (langss[0].equals(langs5[j])) {
                                String asast = "|(" + (langss[0]) + "," + String.valueOf(Integer.valueOf(langss[1]) + 1) + ")";
                                switch (loadtype) {
                                    case 1://点击到一致是添加
                                        if (callarray.indexOf(asast) == -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray + asast;
                                        }
                                        break;
                                    case 2://点击到一致是取消
                                        if (callarray.indexOf(asast) != -1) {
                                            rurnvlaue = rurnvlaue + asast;
                                            callarray = callarray.replace(asast, "");
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }

            }
        }
        // The seed is removed as one whole substring, leaving only the appended neighbours.
        if (isagintomerge) {
            rurnvlaue = rurnvlaue.replace(downcallarray, "");
        }

        // In remove mode, seed pieces that were not in the original callarray are dropped from the
        // answer, so seed cells remain only if they were selected.
        if (loadtype == 2) {
            //去除合并代码|(0,0)(0,0)
            String langs99[] = downcallarray.split("\\|");
            for (int i = 0; i < langs99.length; i++) {
                if (langs99[i].length() > 2) {
                    String aaass = "|" + langs99[i];
                    if (origincallarray.indexOf(aaass) == -1) {
                        rurnvlaue = rurnvlaue.replace(aaass, "");
                    }
                }
            }
        }
        return rurnvlaue;
    }

    // 将选中区域扩展为完整矩形，并记录内部不绘制的边
    private static void mergerectangle(TableTubeElement mTableTubeElement) {
        String[] langs = mTableTubeElement.callarray.split("\\|");
        int minRow = 0;
        int maxRow = 0;
        int minColum = 0;
        int maxColum = 0;
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() > 2) {
                langs[i] = langs[i].replace("(", "");
                langs[i] = langs[i].replace(")", "");
                String[] langss = langs[i].split(",");
                int row = Integer.valueOf(langss[0]);
                int colum = Integer.valueOf(langss[1]);
                if (minRow == 0) {
                    minRow = row;
                }
                if (maxRow == 0) {
                    maxRow = row;
                }
                if (minColum == 0) {
                    minColum = colum;
                }
                if (maxColum == 0) {
                    maxColum = colum;
                }
                if (row < minRow) {
                    minRow = row;
                }
                if (row > maxRow) {
                    maxRow = row;
                }
                if (colum < minColum) {
                    minColum = colum;
                }
                if (colum > maxColum) {
                    maxColum = colum;
                }
            }
        }
        for (int row = minRow; row <= maxRow; row++) {
            for (int colum = minColum; colum <= maxColum; colum++) {
                if (row != maxRow) {
                    String rowvalue = mTableTubeElement.rowmap.get(String.valueOf(row));
                    if (rowvalue == null) {
                        mTableTubeElement.rowmap.put(String.valueOf(row), "|(" + colum + ")");
                    } else if (rowvalue.indexOf("(" + colum + ")") == -1) {
                        mTableTubeElement.rowmap.put(String.valueOf(row), rowvalue + "|(" + colum + ")");
                    }
                }
                if (colum != maxColum) {
                    String columvalue = mTableTubeElement.colummap.get(String.valueOf(colum));
                    if (columvalue == null) {
                        mTableTubeElement.colummap.put(String.valueOf(colum), "|(" + row + ")");
                    } else if (columvalue.indexOf("(" + row + ")") == -1) {
                        mTableTubeElement.colummap.put(String.valueOf(colum), columvalue + "|(" + row + ")");
                    }
                }
                String cell = "|(" + row + "," + colum + ")";
                if (mTableTubeElement.callarray.indexOf(cell) == -1) {
                    mTableTubeElement.callarray = mTableTubeElement.callarray + cell;
                }
                // Logs the whole selection once for every cell of the rectangle.
                Logger2.info(TAG, "选中单个表格元素6666:" + mTableTubeElement.callarray);
            }
        }
    }

    /**
     * Merges the selected cells. It records merged edges for adjacent selected pairs, stores the
     * selection's 0-based bounds as a TableMergeBean in mergeList, and then fills the bounding
     * rectangle through mergerectangle. element must be a TableTubeElement, or the cast throws. A
     * selection that splits into fewer than two pieces returns with nothing changed.
     */
    public static void mergetable(TubeElement element) {
        TableTubeElement mTableTubeElement = (TableTubeElement) element;
        String[] langs = mTableTubeElement.callarray.split("\\|");
        if (langs == null || langs.length <= 1) {
            return;
        }
        List<String> rows = new ArrayList<>();
        List<String> colums = new ArrayList<>();
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() <= 2) {
                continue;
            }

            langs[i] = langs[i].replace("(", "");
            langs[i] = langs[i].replace(")", "");
            String[] langss = langs[i].split(",");
            rows.add(langss[0]);
            colums.add(langss[1]);
            // Records the edge between each adjacent selected pair in the same way as
            // dataFormatConversion.
            for (int j = 0; j < langs.length; j++) {
                if (j == i) {
                    continue;
                }
                if (langs[j].length() <= 2) {
                    continue;
                }
                langs[j] = langs[j].replace("(", "");
                langs[j] = langs[j].replace(")", "");
                String[] langss2 = langs[j].split(",");

                if (langss2[0].equals(langss[0])) {
                    int praboo = Math.abs(Integer.valueOf(langss2[1]) - Integer.valueOf(langss[1]));
                    if (praboo == 1) {
                        if (Integer.valueOf(langss2[1]) > Integer.valueOf(langss[1])) {
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.colummap.get(langss[1]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[0])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.colummap.put(langss[1], beqauses + "|(" + langss[0] + ")");
                                } else {
                                    mTableTubeElement.colummap.put(langss[1], "|(" + langss[0] + ")");
                                }
                            }

                        } else {
                            //y2小于y
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.colummap.get(langss2[1]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[0])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.colummap.put(langss2[1], beqauses + "|(" + langss[0] + ")");
                                } else {
                                    mTableTubeElement.colummap.put(langss2[1], "|(" + langss[0] + ")");
                                }
                            }

                        }
                    }
                } else if (langss2[1].equals(langss[1])) {
                    int praboo = Math.abs(Integer.valueOf(langss2[0]) - Integer.valueOf(langss[0]));
                    if (praboo == 1) {
                        //取两者中较小的行
                        if (Integer.valueOf(langss2[0]) <= Integer.valueOf(langss[0])) {
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.rowmap.get(langss2[0]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[1])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.rowmap.put(langss2[0], beqauses + "|(" + langss[1] + ")");
                                } else {
                                    mTableTubeElement.rowmap.put(langss2[0], "|(" + langss[1] + ")");
                                }
                            }
                        } else {
                            boolean canadd = true;
                            String beqauses = mTableTubeElement.rowmap.get(langss[0]);
                            if (beqauses != null && beqauses.length() > 0) {
                                String upstring[] = beqauses.split("\\|");
                                for (String lanst : upstring) {
                                    if (canadd) {
                                        String cell = lanst.replace("(", "").replace(")", "");
                                        if (cell.equals(langss[1])) {
                                            canadd = false;
                                        }
                                    }
                                }
                            }
                            if (canadd) {
                                if (beqauses != null) {
                                    mTableTubeElement.rowmap.put(langss[0], beqauses + "|(" + langss[1] + ")");
                                } else {
                                    mTableTubeElement.rowmap.put(langss[0], "|(" + langss[1] + ")");
                                }
                            }

                        }
                    }
                }
            }
        }
        //行号从大到小排序
        for (int i = 0; i < rows.size(); i++) {
            for (int j = i + 1; j < rows.size(); j++) {
                // Compares as integers, so "10" ranks above "9". After the pairwise swaps the list
                // is descending: the first entry is the largest and the last the smallest.
                if (!TextUtils.isEmpty(rows.get(i)) && !TextUtils.isEmpty(rows.get(j)) && Integer.valueOf(rows.get(i)) < Integer.valueOf(rows.get(j))) {
                    String temp = rows.get(j);
                    rows.set(j, rows.get(i));
                    rows.set(i, temp);
                    Logger2.info(TAG, "xxxxxxxxxxxxxxxx" + i + "--" + j);
                }
            }
        }
        //列号从大到小排序
        for (int i = 0; i < colums.size(); i++) {
            for (int j = i + 1; j < colums.size(); j++) {
                if (!TextUtils.isEmpty(colums.get(i)) && !TextUtils.isEmpty(colums.get(j)) && Integer.valueOf(colums.get(i)) < Integer.valueOf(colums.get(j))) {
                    String temp = colums.get(j);
                    colums.set(j, colums.get(i));
                    colums.set(i, temp);
                    Logger2.info(TAG, "yyyyyyyyyyyyyyy" + i + "--" + j);
                }
            }
        }
        // Converts to 0-based bounds clamped at 0 and passes max row, min row, max column and min
        // column. Example: rows 3 and 2 with columns 4 and 1 give 2, 1, 3, 0.
        int maxRow = Integer.valueOf(rows.get(0)) - 1;
        int minRow = Integer.valueOf(rows.get(rows.size() - 1)) - 1;
        int maxColum = Integer.valueOf(colums.get(0)) - 1;
        int minColum = Integer.valueOf(colums.get(colums.size() - 1)) - 1;
        mTableTubeElement.mergeList.add(new TableMergeBean(maxRow < 0 ? 0 : maxRow, minRow < 0 ? 0 : minRow, maxColum < 0 ? 0 : maxColum, minColum < 0 ? 0 : minColum));
        // Runs after the edges and the bean are stored, so cells inside the bounds that were not
        // selected are added to callarray and get their inner edges as well.
        mergerectangle(mTableTubeElement);
    }

    /**
     * Undoes merges for the selected cells. It drops mergeList ranges that contain a selected
     * cell, and for each pair of selected neighbours it deletes the edge entry between them from
     * rowmap or colummap, so that border is drawn again. Entries can be left as empty strings,
     * which gettableH, gettableW and the line drawers treat as no entry.
     */
    public static void splittable(TubeElement element) {
        TableTubeElement mTableTubeElement = (TableTubeElement) element;
        String[] langs = mTableTubeElement.callarray.split("\\|");
        new HashSet<>();
        for (int i = 0; i < langs.length; i++) {
            if (langs[i].length() > 2) {
                langs[i] = langs[i].replace("(", "");
                langs[i] = langs[i].replace(")", "");
                String[] langss = langs[i].split(",");
                //移除包含该单元格的合并信息
                for (int j = 0; j < mTableTubeElement.mergeList.size(); j++) {
                    TableMergeBean tableMergeBean = mTableTubeElement.mergeList.get(j);
                    if (Integer.valueOf(langss[0]) - 1 >= tableMergeBean.getxMin() && Integer.valueOf(langss[0]) - 1 <= tableMergeBean.getxMax() && Integer.valueOf(langss[1]) - 1 >= tableMergeBean.getyMin() && Integer.valueOf(langss[1]) - 1 <= tableMergeBean.getyMax()) {
                        mTableTubeElement.mergeList.remove(j);
                    }
                }
                //上
                String up = "|(" + String.valueOf(Integer.valueOf(langss[0]) - 1) + "," + langss[1] + ")";
                if (mTableTubeElement.callarray.indexOf(up) != -1) {
                    String key = String.valueOf(Integer.valueOf(langss[0]) - 1);
                    String value = mTableTubeElement.rowmap.get(key);
                    if (value != null) {
                        // replace removes every occurrence of the piece, so duplicated entries go
                        // as well.
                        mTableTubeElement.rowmap.put(key, value.replace("|(" + langss[1] + ")", ""));
                    }
                }
                //下
                String down = "|(" + String.valueOf(Integer.valueOf(langss[0]) + 1) + "," + langss[1] + ")";
                if (mTableTubeElement.callarray.indexOf(down) != -1) {
                    String key = langss[0];
                    String value = mTableTubeElement.rowmap.get(key);
                    if (value != null) {
                        mTableTubeElement.rowmap.put(key, value.replace("|(" + langss[1] + ")", ""));
                    }
                }
                //左
                String left = "|(" + langss[0] + "," + String.valueOf(Integer.valueOf(langss[1]) - 1) + ")";
                if (mTableTubeElement.callarray.indexOf(left) != -1) {
                    String key = String.valueOf(Integer.valueOf(langss[1]) - 1);
                    String value = mTableTubeElement.colummap.get(key);
                    if (value != null) {
                        mTableTubeElement.colummap.put(key, value.replace("|(" + langss[0] + ")", ""));
                    }
                }
                //右
                String right = "|(" + langss[0] + "," + String.valueOf(Integer.valueOf(langss[1]) + 1) + ")";
                if (mTableTubeElement.callarray.indexOf(right) != -1) {
                    String key = langss[1];
                    String value = mTableTubeElement.colummap.get(key);
                    if (value != null) {
                        mTableTubeElement.colummap.put(key, value.replace("|(" + langss[0] + ")", ""));
                    }
                }
            }
        }
    }
}
