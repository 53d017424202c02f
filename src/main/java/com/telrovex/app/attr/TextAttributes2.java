/*
 * Text element settings: wrap, font, size, alignment, row and character spacing, and int style
 * flags, which all start at 0.
 */
package com.telrovex.app.attr;

public class TextAttributes2 extends BaseElement{

    public int autoWrap ;  //自动换行
    public FontName fontName;
    public float fontSize;  //字体大小
    public int  currentSizeIndex;  //当前字体索引
    public String currentSizeName; //当前字体名称

    public int textAlign;  //对齐方式
    public CharSpace rowCharSpace;   //行间距
    public float fontCharSpace;  //字体间距
    public int blod;    //加粗
    public int italics;  //斜体
    public int underLine;   //下划线
    public int deleteLine;    //中划线

    public TextAttributes2() {
        autoWrap = 0;
        fontName = new FontName();
        fontSize = 4.218f;
        // Index 6 goes with the name on the next line, while fontSize keeps 4.218f, the value
        // Barcode1dAttributes pairs with index 22.
        currentSizeIndex = 6;
        currentSizeName = "二号";
        textAlign = 0;
        rowCharSpace =new CharSpace();
        fontCharSpace = 1f;
        blod = 0;
        italics = 0;
        underLine = 0;
        deleteLine = 0;
    }
}
