/*
 * Text view that draws its text either normally or as vertical columns, chosen by the public
 * orientation field. In column mode each line of text becomes one column, each character is drawn
 * centered in its own row, and the columns run from right to left. The block of columns is
 * centered horizontally within the view.
 */
package com.telrovex.app.view.stv2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextView extends TextView {
    private String textString;
    private char[] indexs;
    private int textCount;
    public int orientation ;//0 横向 1 竖向

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Copies the string into a new char array one character at a time.
     */
    protected char[] getKeyChar(String key) {
        char[] keyChar = new char[key.length()];
        for (int i = 0; i < key.length(); i++) {
            char ky = key.charAt(i);
            keyChar[i] = ky;

        }
        return keyChar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Orientation 0 falls back to the normal TextView drawing, but forces left alignment
        // because column mode leaves the paint set to CENTER.
        if(orientation == 0){
            Paint.Align align = Paint.Align.LEFT;
            getPaint().setTextAlign(align);
            super.onDraw(canvas);
        }else {
            textString = getText().toString();
            // The -1 limit keeps trailing empty lines, so each line break yields a column.
            String[] lines = textString.split("\r\n|\r|\n", -1); // 所有换行符号
            List<Float> Maxwidth = new ArrayList<>();
            float w = 0; // 各列宽度之和
            for (int i = 0; i < lines.length; i++) { // 读取换行
                // A column is as wide as its widest single character. An empty line instead takes
                // the width of the text's first character, or of "一" when all the text is empty,
                // so blank lines still take up space.
                float maxt = 0; // 存放竖向最大宽度单个字大小
                for (int j = 0; j < lines[i].length(); j++) { // 求当前所换行字符宽度
                    String textname = String.valueOf(lines[i].charAt(j));
                    float t =getPaint().measureText(textname);
                    if (maxt < t) maxt = t;
                }
                if (maxt==0){
                    String textname;
                    if (TextUtils.isEmpty(textString)){
                        textname = "一";
                    }else {
                        textname = String.valueOf(textString.charAt(0));
                    }
                    float t =getPaint().measureText(textname);
                    maxt = t;
                }
                w += maxt;
                Maxwidth.add(maxt);
            }
            float h = getPaint().descent() - getPaint().ascent(); // 此控件字体高度

            float startX = 0;
            for (int i = 0; i < lines.length; i++) { // 读取换行

                if (i == 0) {
                    // The first column's center is the block's right edge less half its width, and
                    // each next one moves left by half of both widths. Example: view width 100,
                    // columns 20 and 30, w = 50: the centers are 75 - 10 = 65 and 65 - 25 = 40, so
                    // the block spans 25 to 75.
                    startX = ((getWidth() + w) / 2) - (Maxwidth.get(i)) / 2;
                } else {
                    startX = startX - (Maxwidth.get(i) + Maxwidth.get(i - 1)) / 2;
                }
                String line = lines[i];

                indexs = getKeyChar(line);// 定义字符数组
                textCount = line.toCharArray().length;// 得到需要显示的字符数
                if (textCount > 0) {
                    Paint.Align align = Paint.Align.CENTER;
                    getPaint().setTextAlign(align);
                    Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
                    for (int j = 0; j < textCount; j++) {
                        // The baseline (j + 0.5) * h minus half of (ascent + descent) centers each
                        // glyph vertically in row j, with rows stacked from the top.
                        canvas.drawText(String.valueOf(indexs[j]), startX,
                                (float) ((j + 0.5) * h - ((fontMetrics.ascent + fontMetrics.descent) / 2)), getPaint());
                    }

                }
            }
        }

    }





}
