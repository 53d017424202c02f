/*
 * Holds the text style of one cell (font size, spacing, family and style flags) plus a data-source
 * column name and index and a content string, as mutable fields with paired getters and setters.
 * Nothing is validated or derived, so every value comes back exactly as it was last set.
 */
package com.telrovex.app.module.tubeprinter.bean;

public class CellsStyleBean {
    private float fontSize;//字体大小
    /**
     * 文字排列
     */
    private int textMode;
    private float textRowSpace;//行距
    private float textCellSpace;//字距
    private String familyName;//字体名
    /**
     * The four font flag fields here are ints, not booleans, and each starts at 0 until its setter
     * runs.
     */
    private int fontItalic;//斜体
    private int fontUnderline;//下划线
    private int fontDelete;//删除线
    private int fontBlod;//加粗
    private String dataSourceColName;//列名
    /**
     * Starts at 0 rather than unset, so an unconfigured cell reads as column index 0;
     * dataSourceColName is stored separately and nothing here keeps the two in step.
     */
    private int dataSourceColIndex = 0;
    /**
     * The accessors get_content and set_content keep the leading underscore of this field's name.
     */
    private String _content;
    /**
     * Starts at 0, and its setter accepts any int.
     */
    private int datamode = 0;


    public int getDataSourceColIndex() {
        return dataSourceColIndex;
    }

    public String getDataSourceColName() {
        return dataSourceColName;
    }

    public int getDatamode() {
        return datamode;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFontBlod() {
        return fontBlod;
    }

    public int getFontDelete() {
        return fontDelete;
    }

    public int getFontItalic() {
        return fontItalic;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getFontUnderline() {
        return fontUnderline;
    }

    public float getTextCellSpace() {
        return textCellSpace;
    }

    public int getTextMode() {
        return textMode;
    }

    public float getTextRowSpace() {
        return textRowSpace;
    }

    public String get_content() {
        return _content;
    }

    public void setDataSourceColIndex(int dataSourceColIndex) {
        this.dataSourceColIndex = dataSourceColIndex;
    }

    public void setDataSourceColName(String dataSourceColName) {
        this.dataSourceColName = dataSourceColName;
    }

    public void setDatamode(int datamode) {
        this.datamode = datamode;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFontBlod(int fontBlod) {
        this.fontBlod = fontBlod;
    }

    public void setFontDelete(int fontDelete) {
        this.fontDelete = fontDelete;
    }

    public void setFontItalic(int fontItalic) {
        this.fontItalic = fontItalic;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontUnderline(int fontUnderline) {
        this.fontUnderline = fontUnderline;
    }

    public void setTextCellSpace(float textCellSpace) {
        this.textCellSpace = textCellSpace;
    }

    public void setTextMode(int textMode) {
        this.textMode = textMode;
    }

    public void setTextRowSpace(float textRowSpace) {
        this.textRowSpace = textRowSpace;
    }

    public void set_content(String _content) {
        this._content = _content;
    }
}
