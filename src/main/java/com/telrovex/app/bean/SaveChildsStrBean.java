/*
 * Carries the settings of one text child element: data-source column, data mode and step, font
 * size and family, style flags, spacing, and the text itself under the JSON key _content. The
 * class is plain get/set state with no logic. dataSourceColIndex is the only field whose starting
 * value is not the Java default.
 */
package com.telrovex.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Not a LitePal model, unlike its neighbours in this package; the annotation on _content shows it
 * is read and written with fastjson.
 */
public class SaveChildsStrBean {
    private  String dataSourceColName;
    /**
     * Starts at -1 rather than 0, so an index that was never set reads -1 and cannot be confused
     * with a value set to 0.
     */
    private  int dataSourceColIndex=-1;

    private int datamode;
    private int ddStep;

    /*
    * 字号
    * */
    private float fontIndex;
    private int textMode;
    private float textCellSpace;
    private float textRow;
    /**
     * textRow, textline and textRowSpace are floats, so fractional values pass through unchanged.
     */
    private float textline;
    private float textRowSpace;
    /*
    * 字体
    * */
    private String familyName;
    /*
    * 粗体
    * */
    private int fontBlod;
    /*
    * 斜体
    * */
    private int fontItalic;
    /*
    * 下划线
    * */
    private int fontUnderline;
    /*
    * 中划线
    * */
    private int fontDelete;
    /**
     * Fixes the fastjson key as _content, so the name no longer depends on how fastjson derives a
     * property from the get_content and set_content accessor names.
     */
    @JSONField(name = "_content")
    private String _content;



    public int getDataSourceColIndex() {
        return dataSourceColIndex;
    }

    public String getDataSourceColName() {
        return dataSourceColName;
    }

    public int getDatamode() {
        return datamode;
    }

    public int getDdStep() {
        return ddStep;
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

    public float getFontIndex() {
        return fontIndex;
    }

    public int getFontItalic() {
        return fontItalic;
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

    public float getTextRow() {
        return textRow;
    }

    public float getTextRowSpace() {
        return textRowSpace;
    }

    public float getTextline() {
        return textline;
    }

    /**
     * Returns the stored text, or null when no content was set or parsed.
     */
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

    public void setDdStep(int ddStep) {
        this.ddStep = ddStep;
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

    public void setFontIndex(float fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setFontItalic(int fontItalic) {
        this.fontItalic = fontItalic;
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

    public void setTextRow(float textRow) {
        this.textRow = textRow;
    }

    public void setTextRowSpace(float textRowSpace) {
        this.textRowSpace = textRowSpace;
    }

    public void setTextline(float textline) {
        this.textline = textline;
    }

    public void set_content(String _content) {
        this._content = _content;
    }
}
