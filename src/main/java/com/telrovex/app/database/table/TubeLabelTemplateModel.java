/*
 * Extends the label template with the settings for tube labels and their consumables:
 * specification, printable height, blank margins, segment lengths and concentration bounds. Each
 * added field is private, reached only through its own getter and setter, and starts at 0 or null.
 * toString is not overridden, so the inherited output lists only the parent's fields and none of
 * these.
 */
package com.telrovex.app.database.table;

/**
 * 套管标签单个模板实体
 * 在普通标签属性之外增加了耗材相关属性
 */
public class TubeLabelTemplateModel extends LabelTemplateModel{
    /**
     * The specification id is a String, while consumablesTypeId below is an int, so the two cannot
     * be compared directly.
     */
    private String consumablesSpecId;  //耗材规格ID
    private String consumablesSpec;  //耗材规格
    private float effictivePrintHeight; //有效打印高度
    /**
     * A float, kept apart from the inherited String field upDownBlank. Setting one does not change
     * the other.
     */
    private float upLowBlankArea;  // 上下空白
    private int consumablesTypeId; //耗材类型id
    /**
     * The default, minimum and maximum segment lengths are stored independently. Nothing keeps min
     * ≤ default ≤ max, so callers must check the order themselves.
     */
    private int paragraphLengthDefault; //单段长度默认值
    private int paragraphLengthMin; //单段长度最小值
    private int paragraphLengthMax; //单段长度最大值
    /**
     * The blank-area bounds are also unchecked. A value stored in the inherited blankArea is not
     * clamped to them.
     */
    private int blankAreaMin; //空白区最小值
    private int blankAreaMax; //空白区最大值
    private float fontSize;  // 字号
    /**
     * All tube segment data is held as one String. It is not parsed or validated in this class.
     */
    private String templateTubeParagraph; //套管分段数据
    private int fullParagraphLength; //整段长度
    private int fullParagraphBlankArea; //整段空白
    private int instruct; //指令
    /**
     * The minimum and maximum concentration are plain ints with no ordering check, and both
     * default to 0 until set.
     */
    private int minConcentration; //最小浓度
    private int maxConcentration; //最大浓度

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public String getConsumablesSpec() {
        return consumablesSpec;
    }

    public String getConsumablesSpecId() {
        return consumablesSpecId;
    }

    public int getConsumablesTypeId() {
        return consumablesTypeId;
    }

    public float getEffictivePrintHeight() {
        return effictivePrintHeight;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getFullParagraphBlankArea() {
        return fullParagraphBlankArea;
    }

    public int getFullParagraphLength() {
        return fullParagraphLength;
    }

    public int getInstruct() {
        return instruct;
    }

    public int getMaxConcentration() {
        return maxConcentration;
    }

    public int getMinConcentration() {
        return minConcentration;
    }

    public int getParagraphLengthDefault() {
        return paragraphLengthDefault;
    }

    public int getParagraphLengthMax() {
        return paragraphLengthMax;
    }

    public int getParagraphLengthMin() {
        return paragraphLengthMin;
    }

    public String getTemplateTubeParagraph() {
        return templateTubeParagraph;
    }

    public float getUpLowBlankArea() {
        return upLowBlankArea;
    }

    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public void setConsumablesSpec(String consumablesSpec) {
        this.consumablesSpec = consumablesSpec;
    }

    public void setConsumablesSpecId(String consumablesSpecId) {
        this.consumablesSpecId = consumablesSpecId;
    }

    public void setConsumablesTypeId(int consumablesTypeId) {
        this.consumablesTypeId = consumablesTypeId;
    }

    /**
     * The setter keeps the field's own spelling, effictive, so callers using reflection or
     * name-based mapping must match that spelling.
     */
    public void setEffictivePrintHeight(float effictivePrintHeight) {
        this.effictivePrintHeight = effictivePrintHeight;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFullParagraphBlankArea(int fullParagraphBlankArea) {
        this.fullParagraphBlankArea = fullParagraphBlankArea;
    }

    public void setFullParagraphLength(int fullParagraphLength) {
        this.fullParagraphLength = fullParagraphLength;
    }

    public void setInstruct(int instruct) {
        this.instruct = instruct;
    }

    public void setMaxConcentration(int maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public void setMinConcentration(int minConcentration) {
        this.minConcentration = minConcentration;
    }

    public void setParagraphLengthDefault(int paragraphLengthDefault) {
        this.paragraphLengthDefault = paragraphLengthDefault;
    }

    public void setParagraphLengthMax(int paragraphLengthMax) {
        this.paragraphLengthMax = paragraphLengthMax;
    }

    public void setParagraphLengthMin(int paragraphLengthMin) {
        this.paragraphLengthMin = paragraphLengthMin;
    }

    public void setTemplateTubeParagraph(String templateTubeParagraph) {
        this.templateTubeParagraph = templateTubeParagraph;
    }

    public void setUpLowBlankArea(float upLowBlankArea) {
        this.upLowBlankArea = upLowBlankArea;
    }
}
