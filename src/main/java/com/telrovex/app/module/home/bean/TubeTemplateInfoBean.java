/*
 * Holds the tube-label printing parameters on top of the general template fields inherited from
 * TemplateGet.DataBean, all as plain mutable fields with one getter and one setter each.
 * ManagementDialog creates one per saved template with the no-arg constructor and fills it only
 * through setters. The tube fields are copied only under the wire-mark machine theme; otherwise
 * they keep the Java defaults (0, 0.0f, null). No method here validates or relates one field to
 * another, and toString reports only the fields declared in this class.
 */
package com.telrovex.app.module.home.bean;

public class TubeTemplateInfoBean extends TemplateGet.DataBean {
    /**
     * 筒子标签模板参数
     * 分类ID
     */
    protected int consumablesTypeId;
    /**
     * 耗材id
     */
    protected int consumablesSpecId;
    /**
     * 耗材名称
     */
    protected String consumablesSpec;
    /**
     * 标签打印段落字符长度
     */
    protected int fullParagraphLength;
    /**
     * 整段打印空白区域
     */
    protected int fullParagraphBlankArea;
    /**
     * 有效打印高度
     */
    protected float effictivePrintHeight;
    /*
     *字号
     */
    protected float fontSize;
    /**
     * Undocumented unlike its neighbours; it receives the value of
     * TubeLabelTemplateModel.getInstruct() unchanged and is only read back through its getter and
     * toString.
     */
    protected int instruct;
    /**
     * 标签打头、尾部最小空白区域
     */
    protected int blankAreaMin;
    /**
     * 标签打头、尾部最大空白区域
     */
    protected int blankAreaMax;
    /**
     * 标签缩略段落长度（默认缩略段落长度）
     */
    protected int paragraphLengthDefault;
    /**
     * 标签缩略段落长度（最小值）
     */
    protected int paragraphLengthMin;
    /**
     * 标签缩略段落长度（最大值）
     */
    protected int paragraphLengthMax;

    /**
     * 上下两端空白区域
     */
    protected float upLowBlankArea;

    /**
     * 最大打印浓度
     */
    protected int maxConcentration;
    /**
     * 最小打印浓度
     */
    protected int minConcentration;

    /**
     * 标签段落
     */
    protected String templateTubeParagraph;

    /**
     * The no-arg constructor leaves every field at its default, so a bean that was never filled
     * from a tube model reads 0 for the numbers and null for consumablesSpec and
     * templateTubeParagraph.
     */
    public TubeTemplateInfoBean() {
    }

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public String getConsumablesSpec() {
        return consumablesSpec;
    }

    public int getConsumablesSpecId() {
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

    /**
     * Returns null when the bean was built outside the wire-mark machine theme, because the setter
     * is then never called.
     */
    public String getTemplateTubeParagraph() {
        return templateTubeParagraph;
    }

    public float getUpLowBlankArea() {
        return upLowBlankArea;
    }

    /**
     * Setters store values unchecked: nothing keeps blankAreaMin at or below blankAreaMax,
     * paragraphLengthMin at or below paragraphLengthDefault and paragraphLengthMax, or
     * minConcentration at or below maxConcentration, so a caller that needs a valid range must
     * check it.
     */
    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public void setConsumablesSpec(String consumablesSpec) {
        this.consumablesSpec = consumablesSpec;
    }

    public void setConsumablesSpecId(int consumablesSpecId) {
        this.consumablesSpecId = consumablesSpecId;
    }

    public void setConsumablesTypeId(int consumablesTypeId) {
        this.consumablesTypeId = consumablesTypeId;
    }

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

    /**
     * No clamping: a model giving maxConcentration 3 and minConcentration 5 is stored as-is.
     */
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

    @Override
    public String toString() {
        // Only this subclass's fields are printed, so inherited values such as the template id or
        // name never appear in this text; the String fields are wrapped in single quotes and print
        // as 'null' when unset.
        return "TubeTemplateInfoBean{" +
                "consumablesTypeId=" + consumablesTypeId +
                ", consumablesSpecId=" + consumablesSpecId +
                ", consumablesSpec='" + consumablesSpec + '\'' +
                ", fullParagraphLength=" + fullParagraphLength +
                ", fullParagraphBlankArea=" + fullParagraphBlankArea +
                ", effictivePrintHeight=" + effictivePrintHeight +
                ", fontSize=" + fontSize +
                ", instruct=" + instruct +
                ", blankAreaMin=" + blankAreaMin +
                ", blankAreaMax=" + blankAreaMax +
                ", paragraphLengthDefault=" + paragraphLengthDefault +
                ", paragraphLengthMin=" + paragraphLengthMin +
                ", paragraphLengthMax=" + paragraphLengthMax +
                ", upLowBlankArea=" + upLowBlankArea +
                ", maxConcentration=" + maxConcentration +
                ", minConcentration=" + minConcentration +
                ", templateTubeParagraph='" + templateTubeParagraph + '\'' +
                '}';
    }


}
