/*
 * Carries every setting of one label template as public fields, with defaults chosen so a fresh
 * object already has usable print values. Each field has a plain getter and setter. For the print
 * offsets, two accessor spellings read and write the same field. toString writes out every field,
 * including the array contents, for logging. No validation happens anywhere in the class, so any
 * value a caller sets is kept as is.
 */
package com.telrovex.app.database.table;

import java.util.Arrays;

/**
 * 标签单个模板实体
 * 套管标签相关属性见 TubeLabelTemplateModel
 */
public class LabelTemplateModel {
    /**
     * Numeric table key, kept apart from the string lid below. A new object starts with 0.
     */
    public long id;                // 表的主键ID
    public String lid;             // 全局唯一lID
    public String content;         // 画板绘制内容
    public String template_name;   // 模板名称
    public String background_image;// 模板背景图
    public float width;            // 模板宽度
    public float height;           // 模板高度
    /**
     * Both offsets start at 0. They can be written through setOffsetX or setOffset_x and read
     * through either getter form.
     */
    public double offsetX = 0;     // 打印位置偏移量 offset_x
    public double offsetY = 0;     // 打印位置偏移量 offset_y
    public String base64;          // 内容的 base64
    public String preview_image;   // 模板预览图
    /**
     * Print direction is kept as a String, so comparisons must use the text "0", not the number 0.
     */
    public String print_direction = "0";    // 打印方向
    /**
     * Starts at 2, not 0, so an unset template already carries a medium type.
     */
    public int paper_type = 2;     // 打印介质类型
    /**
     * Like print_direction, this is textual, and its default is the string "1".
     */
    public String client_type = "1";    // 标签来源
    /**
     * A single adapted model value, defaulting to 1. It is separate from arrayModel below, and
     * nothing here keeps the two consistent.
     */
    public int adaptation_model = 1;  // 适配标签型号
    /**
     * Starts as an empty array rather than null, so a fresh object can be looped over without a
     * null check, and toString prints "[]". If setArrayModel(null) is called, Arrays.toString
     * prints "null".
     */
    public int[] arrayModel = new int[0]; // 适配标签型号数组
    public String series; // 适配打印机型号序列号
    public int cableLabel = 0;     // 线缆标签类型
    public int tailDirection = 0;  // 尾标方向
    public double tailLength = 0; //尾标长度
    /**
     * Defaults are density 6 and speed 3. Neither value is range-checked when set.
     */
    public int printDestiny = 6;   // 打印浓度
    public int printSpeed = 3;     // 打印速度
    public int mirrorLabelType = 0;//镜像标类型
    public int tExcelState = 0;    // 表格导入状态
    public int rfidMode = 0;       // 电子标签模式
    public int rfidDataMode = 0;   // 电子标签表格数据类型
    /**
     * A long step, so large increments do not overflow an int. It defaults to 0.
     */
    public long rfidDataStep = 0;  // 电子标签表格数据递增值
    public String rfidContent;     // 电子标签内容
    /**
     * Column 0 is a real column, which is why "not configured" is marked by -1. Code checking this
     * field must test for -1, not for 0 or a negative name.
     */
    public int rfidDataSourceColIndex = -1; // 电子标签非递增导入的数据源列号(-1意味着未配置)
    public String rfidDataSourceColName;    // 电子标签非递增导入的数据源列名称
    public String tExcelContent;    // 表格导入内容
    public String tExcelName;       // 表格导入名称

    /**
     * Kept as a plain String, so this class does no date parsing or formatting.
     */
    public String updateTime;       // 更新时间

    public String consumableIdentification; //耗材标识
    public int fixedLength = 0;  //固定长度
    public int alignment = 0;  //对齐方式
    public int blankArea = 0;  //空白区域
    public String templateVersion;  //版本号
    /**
     * A String here. The tube subclass separately keeps a float upLowBlankArea, and the two are
     * not linked.
     */
    public String upDownBlank;  // 上下空白

    public int getAdaptation_model() {
        return adaptation_model;
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this template.
     */
    public int[] getArrayModel() {
        return arrayModel;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getBase64() {
        return base64;
    }

    public int getBlankArea() {
        return blankArea;
    }

    public int getCableLabel() {
        return cableLabel;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getConsumableIdentification() {
        return consumableIdentification;
    }

    public String getContent() {
        return content;
    }

    public int getFixedLength() {
        return fixedLength;
    }

    public float getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getLid() {
        return lid;
    }

    public int getMirrorLabelType() {
        return mirrorLabelType;
    }

    /**
     * getOffsetX and getOffset_x both return offsetX. A value set through either setter is seen
     * through both getters.
     */
    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    /**
     * Underscore spelling of the same read as getOffsetX.
     */
    public double getOffset_x() {
        return offsetX;
    }

    public double getOffset_y() {
        return offsetY;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public String getPreview_image() {
        return preview_image;
    }

    public int getPrintDestiny() {
        return printDestiny;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public String getPrint_direction() {
        return print_direction;
    }

    public String getRfidContent() {
        return rfidContent;
    }

    public int getRfidDataMode() {
        return rfidDataMode;
    }

    public int getRfidDataSourceColIndex() {
        return rfidDataSourceColIndex;
    }

    public String getRfidDataSourceColName() {
        return rfidDataSourceColName;
    }

    public long getRfidDataStep() {
        return rfidDataStep;
    }

    public int getRfidMode() {
        return rfidMode;
    }

    public String getSeries() {
        return series;
    }

    public int getTailDirection() {
        return tailDirection;
    }

    public double getTailLength() {
        return tailLength;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public String getUpDownBlank() {
        return upDownBlank;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public float getWidth() {
        return width;
    }

    /**
     * The table-import accessors keep the lower-case t of the field name, so the method names read
     * gettExcelContent, gettExcelName and gettExcelState.
     */
    public String gettExcelContent() {
        return tExcelContent;
    }

    public String gettExcelName() {
        return tExcelName;
    }

    public int gettExcelState() {
        return tExcelState;
    }

    public void setAdaptation_model(int adaptation_model) {
        this.adaptation_model = adaptation_model;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Stores the caller's array reference. Later edits the caller makes to that array show up in
     * this template and in toString.
     */
    public void setArrayModel(int[] arrayModel) {
        this.arrayModel = arrayModel;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setBlankArea(int blankArea) {
        this.blankArea = blankArea;
    }

    public void setCableLabel(int cableLabel) {
        this.cableLabel = cableLabel;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setConsumableIdentification(String consumableIdentification) {
        this.consumableIdentification = consumableIdentification;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setMirrorLabelType(int mirrorLabelType) {
        this.mirrorLabelType = mirrorLabelType;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Writes the same offsetX field as setOffsetX. The last call made to either setter wins.
     */
    public void setOffset_x(double offset_x) {
        this.offsetX = offset_x;
    }

    public void setOffset_y(double offset_y) {
        this.offsetY = offset_y;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public void setPreview_image(String preview_image) {
        this.preview_image = preview_image;
    }

    public void setPrintDestiny(int printDestiny) {
        this.printDestiny = printDestiny;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public void setPrint_direction(String print_direction) {
        this.print_direction = print_direction;
    }

    public void setRfidContent(String rfidContent) {
        this.rfidContent = rfidContent;
    }

    public void setRfidDataMode(int rfidDataMode) {
        this.rfidDataMode = rfidDataMode;
    }

    public void setRfidDataSourceColIndex(int rfidDataSourceColIndex) {
        this.rfidDataSourceColIndex = rfidDataSourceColIndex;
    }

    public void setRfidDataSourceColName(String rfidDataSourceColName) {
        this.rfidDataSourceColName = rfidDataSourceColName;
    }

    public void setRfidDataStep(long rfidDataStep) {
        this.rfidDataStep = rfidDataStep;
    }

    public void setRfidMode(int rfidMode) {
        this.rfidMode = rfidMode;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setTailLength(double tailLength) {
        this.tailLength = tailLength;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public void setUpDownBlank(String upDownBlank) {
        this.upDownBlank = upDownBlank;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void settExcelContent(String tExcelContent) {
        this.tExcelContent = tExcelContent;
    }

    public void settExcelName(String tExcelName) {
        this.tExcelName = tExcelName;
    }

    public void settExcelState(int tExcelState) {
        this.tExcelState = tExcelState;
    }

    /**
     * Lists every field in one line. String fields appear between single quotes, except
     * upDownBlank, which is printed bare. A null String prints as null. Content and base64 are
     * printed in full, so the text can be very long.
     */
    @Override
    public String toString() {
        // For example, width 40 and height 30 appear as "width=40.0, height=30.0", because both
        // are floats.
        return "LabelTemplateModel{" +
                "id=" + id +
                ", lid='" + lid + '\'' +
                ", content='" + content + '\'' +
                ", template_name='" + template_name + '\'' +
                ", background_image='" + background_image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                ", base64='" + base64 + '\'' +
                ", preview_image='" + preview_image + '\'' +
                ", print_direction='" + print_direction + '\'' +
                ", paper_type=" + paper_type +
                ", client_type='" + client_type + '\'' +
                ", adaptation_model=" + adaptation_model +
                ", arrayModel=" + Arrays.toString(arrayModel) +
                ", series='" + series + '\'' +
                ", cableLabel=" + cableLabel +
                ", tailDirection=" + tailDirection +
                ", tailLength=" + tailLength +
                ", printDestiny=" + printDestiny +
                ", printSpeed=" + printSpeed +
                ", mirrorLabelType=" + mirrorLabelType +
                ", tExcelState=" + tExcelState +
                ", rfidMode=" + rfidMode +
                ", rfidDataMode=" + rfidDataMode +
                ", rfidDataStep=" + rfidDataStep +
                ", rfidContent='" + rfidContent + '\'' +
                ", rfidDataSourceColIndex=" + rfidDataSourceColIndex +
                ", rfidDataSourceColName='" + rfidDataSourceColName + '\'' +
                ", tExcelContent='" + tExcelContent + '\'' +
                ", tExcelName='" + tExcelName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", fixedLength=" + fixedLength +
                ", alignment=" + alignment +
                ", blankArea=" + blankArea +
                ", templateVersion='" + templateVersion + '\'' +
                ", consumableIdentification='" + consumableIdentification + '\'' +
                ", upDownBlank=" + upDownBlank +
                '}';
    }
}
