/*
 * Holds one-dimensional barcode settings on top of the common element fields: a font, a size kept
 * both as a float and as an index-and-name pair, and integer codes for alignment, encoding and
 * text placement.
 */
package com.telrovex.app.attr;

public class Barcode1dAttributes extends BaseElement{
    public FontName fontName;
    public float fontSize;
    public int currentSizeIndex;
    public String currentSizeName;
    public int textAlign;    //对齐方式
    public int Encode;     //编码格式
    public int fontPlace;     //文本位置

    public Barcode1dAttributes() {
        fontName = new FontName();
        fontSize = 4.218f;
        currentSizeIndex = 22;
        currentSizeName = "小四号";
        textAlign = 1;
        Encode = 3;
        fontPlace = 2;
        //6  二号
        //22 小四
    }

    /**
     * Prints only this class's own fields; the inherited Type, Content and ID are left out.
     */
    @Override
    public String toString() {
        return "Barcode1dAttributes{" +
                "fontName=" + fontName +
                ", fontSize=" + fontSize +
                ", currentSizeIndex=" + currentSizeIndex +
                ", currentSizeName='" + currentSizeName + '\'' +
                ", textAlign=" + textAlign +
                ", Encode=" + Encode +
                ", fontPlace=" + fontPlace +
                '}';
    }
}
