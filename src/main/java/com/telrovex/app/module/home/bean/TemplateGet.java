/*
 * Defines the data record for one label template: page size and offsets, print settings, paper and
 * tail layout, cloud or local storage state, batch-print file state and RFID settings. The outer
 * class has no state of its own and only hosts the nested DataBean. DataBean gives most fields
 * defaults, so a new instance already reads as an empty template, while a few fields start null.
 * Accessors store and return fields unchanged without validation, and toString renders every field
 * into one string.
 */
package com.telrovex.app.module.home.bean;

import java.util.Arrays;

/**
 * Has no fields or methods besides the nested type, so an instance of it carries nothing; code
 * works with TemplateGet.DataBean directly.
 */
public class TemplateGet {

    /**
     * A fresh instance has "" or "0" in most string fields, an empty arrayModel, and 0 or false in
     * its primitives. updateTime, series, consumableIdentification, folderId and upDownBlank have
     * no initializer and start null, so reading them needs a null check.
     */
    public static class DataBean {
        /**
         * These text fields start as empty strings, not null, so calls such as isEmpty() work on a
         * new instance without a null check.
         */
        protected String templateVersion = "";
        protected String template_id = "";
        protected String content = "";
        protected String template_name = "";
        protected String background_image = "";
        /**
         * Sizes are stored as strings, so any numeric use must parse them. The "0" default parses
         * as zero, but a setter accepts any text, including text that does not parse.
         */
        protected String width = "0";
        protected String height = "0";
        /**
         * Unlike width and height, the offsets are doubles and need no parsing.
         */
        protected double offset_x = 0;
        protected double offset_y = 0;
        /**
         * preview_image defaults to "0", not "", so an emptiness check on it does not detect an
         * unset preview.
         */
        protected String preview_image = "0";
        /**
         * print_direction, print_concentration and print_speed are strings with a "0" default;
         * compare them with equals, since == compares string references.
         */
        protected String print_direction = "0";
        protected String print_concentration = "0";
        protected String print_speed = "0";
        protected String paper_type = "0";//0.间隙纸 1.连续纸
        protected String gap_length = "0";//间隙纸标签纸间隙
        protected String classification_id = "";
        protected String client_type = "";
         /** 查询模板时携带动作
         * 1.查询模板 2.删除云端模板 3.保存为云端模板 4.删除本地模板
         * 5.保存为本地模板 6.修改模块名
         **/
        protected int action_type = 0;
        /**
         * download_num, like the other numeric-looking strings here, must be parsed before any
         * arithmetic.
         */
        protected String download_num = "0";
        protected String paperDirection = "0";//纸张方向 0,1 0：纵向纸 1：横向纸
        /**
         * Has no initializer, so it starts at Java's default 0 rather than 1, the mirror value its
         * comment names.
         */
        protected int mirrorLabelType;  // 镜像当前图层 0，1， 1代表镜像当前图层
        protected String tailDirection = "0"; //面纸尾部朝向 0.向左 1.向右
        protected String tailLength ="0"; // 尾部长度值
        protected String proportion = "0";
        protected String adaptationModel = "0";
        protected String specificationType = "";
        protected String base64 = ""; // 模板对应的base64，需要在保存时手动生成，再保存到数据库
        /**
         * Starts as an empty array, not null, so a loop over a new instance runs zero times
         * without a null check; setArrayModel can still store null.
         */
        protected int[] arrayModel = {};
        protected String updateTime; // 进行本地存储的模板，最后一次更新时间的时间戳
        protected int cableLabel; // 当前模板是否 缆缠绕标签在内部的一员
        /**
         * Its accessors are isLocal() and setLocal(boolean), not getIsLocal or setIsLocal, which
         * matters for code that finds them by name.
         */
        protected boolean isLocal ;// 当前模板是否 保存在本地， 如果保存在本地即时true否则为false

        /**
         * Defaults to 0, the first state in its comment, so a new template starts out as not a
         * batch-print template.
         */
        protected int tExcelState; // 当前模板属于哪种状态 0.不是批打印模板 1.选择文件 2.文件加载成功 3.文件加载失败
        /**
         * The RFID fields are public while the rest are protected, so any code can change them
         * directly as well as through their setters; both paths write the same field.
         */
        public int rfidMode = 0; // 当前模板 rfid模式 0.正常模板 1.rfid特殊模式, 即需要单独的指定 rfid读取位置 与 写入位置
        public int rfidDataMode = 0; // 当前 rfid模板 数据模式 0.递增 1.单一内容 2.从批打印内容中 读取一列数据
        /**
         * A long, so steps beyond the int range fit; the step is only stored, and no increment is
         * applied in this class.
         */
        public long rfidDataStep = 0; // 当前 rfid模板 数据模式为 递增时， 数据递增的步长
        public String rfidContent = "";  // 当前 rfid模板 数据模式为 单一内容时， 存储rfid模板设置的内容
        /**
         * -1 is the only negative default in the class. setRfidDataSourceColIndex accepts any int,
         * so other negative values are not rejected.
         */
        public int rfidDataSourceColIndex = -1;  // 当前 rfid模板  数据模式为 从excel中 读取一列数据为rfid内容 ，此处如果为 -1，则默认不从 excel中 读取内容， 其他列则 为数据源的列索引
        public String rfidDataSourceColName = "";  // 当前 rfid模板  数据模式为 从excel中 读取一列数据为rfid内容 ，此处为 excel中 数据源表头的具体名字

        /**
         * Holds content that toString prints in full, so large contents make its output long.
         */
        protected String tExcelContent = "";
        protected String tExcelName = ""; // 当前模板文件的路径
        /**
         * fixedLength, alignment and blankArea have no initializer and start at 0; nothing here
         * checks their ranges.
         */
        protected int fixedLength;
        protected int alignment;
        protected int blankArea;
        protected String series;
        protected String consumableIdentification;
        protected String folderId;
        protected String  upDownBlank;// 记录分割作业上下空白

        public String getUpDownBlank() {
            return upDownBlank;
        }

        public void setUpDownBlank(String upDownBlank) {
            this.upDownBlank = upDownBlank;
        }

        public String getConsumableIdentification() {
            return consumableIdentification;
        }

        public void setConsumableIdentification(String consumableIdentification) {
            this.consumableIdentification = consumableIdentification;
        }

        public String getFolderId() {
            return folderId;
        }

        public void setFolderId(String folderId) {
            this.folderId = folderId;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public int getBlankArea() {
            return blankArea;
        }

        public void setBlankArea(int blankArea) {
            this.blankArea = blankArea;
        }

        public int getAlignment() {
            return alignment;
        }

        public void setAlignment(int alignment) {
            this.alignment = alignment;
        }

        public int getFixedLength() {
            return fixedLength;
        }

        public void setFixedLength(int fixedLength) {
            this.fixedLength = fixedLength;
        }

        /**
         * Accessors for the t-prefixed fields keep the lower-case t, as in gettExcelState and
         * settExcelState, so lookups by name must use that spelling.
         */
        public int gettExcelState() {
            return tExcelState;
        }

        public void settExcelState(int tExcelState) {
            this.tExcelState = tExcelState;
        }

        public String gettExcelName() {
            return tExcelName;
        }

        public void settExcelName(String tExcelName) {
            this.tExcelName = tExcelName;
        }

        public String gettExcelContent() {
            return tExcelContent;
        }

        public void settExcelContent(String tExcelContent) {
            this.tExcelContent = tExcelContent;
        }

        public long getRfidDataStep() {
            return rfidDataStep;
        }

        public void setRfidDataStep(long rfidDataStep) {
            this.rfidDataStep = rfidDataStep;
        }

        public int getRfidMode() {
            return rfidMode;
        }

        public void setRfidMode(int rfidMode) {
            this.rfidMode = rfidMode;
        }

        public int getRfidDataMode() {
            return rfidDataMode;
        }

        public void setRfidDataMode(int rfidDataMode) {
            this.rfidDataMode = rfidDataMode;
        }

        public String getRfidContent() {
            return rfidContent;
        }

        public void setRfidContent(String rfidContent) {
            this.rfidContent = rfidContent;
        }

        public int getRfidDataSourceColIndex() {
            return rfidDataSourceColIndex;
        }

        /**
         * Stores any int without checking it against -1 or against a column count.
         */
        public void setRfidDataSourceColIndex(int rfidDataSourceColIndex) {
            this.rfidDataSourceColIndex = rfidDataSourceColIndex;
        }

        public String getRfidDataSourceColName() {
            return rfidDataSourceColName;
        }

        public void setRfidDataSourceColName(String rfidDataSourceColName) {
            this.rfidDataSourceColName = rfidDataSourceColName;
        }

        public String getAdaptationModel() {
            return adaptationModel;
        }

        public void setAdaptationModel(String adaptationModel) {
            this.adaptationModel = adaptationModel;
        }

        public String getSpecificationType() {
            return specificationType;
        }

        public void setSpecificationType(String specificationType) {
            this.specificationType = specificationType;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getTailDirection() {
            return tailDirection;
        }

        public void setTailDirection(String tailDirection) {
            this.tailDirection = tailDirection;
        }

        public String getTailLength() {
            return tailLength;
        }

        public void setTailLength(String tailLength) {
            this.tailLength = tailLength;
        }

        public String getPaperDirection() {
            return paperDirection;
        }

        public void setPaperDirection(String paperDirection) {
            this.paperDirection = paperDirection;
        }

        public int getMirrorLabelType() {
            return mirrorLabelType;
        }

        public void setMirrorLabelType(int mirrorLabelType) {
            this.mirrorLabelType = mirrorLabelType;
        }

        public String getDownload_num() {
            return download_num;
        }

        public void setDownload_num(String download_num) {
            this.download_num = download_num;
        }

        public String getTemplateVersion() {
            return templateVersion;
        }

        public void setTemplateVersion(String templateVersion) {
            this.templateVersion = templateVersion;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        /**
         * Returns null until set, since updateTime has no initializer.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public double getOffset_x() {
            return offset_x;
        }

        public void setOffset_x(double offset_x) {
            this.offset_x = offset_x;
        }

        public double getOffset_y() {
            return offset_y;
        }

        public void setOffset_y(double offset_y) {
            this.offset_y = offset_y;
        }

        public String getBase64() {
            return base64;
        }

        /**
         * Stores whatever string is passed; nothing in this class generates it from the template.
         */
        public void setBase64(String base64) {
            this.base64 = base64;
        }

        public int getCableLabel() {
            return cableLabel;
        }

        public void setCableLabel(int cableLabel) {
            this.cableLabel = cableLabel;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public String getGap_length() {
            return gap_length;
        }

        public void setGap_length(String gap_length) {
            this.gap_length = gap_length;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }

        public String getBackground_image() {
            return background_image;
        }

        public void setBackground_image(String background_image) {
            this.background_image = background_image;
        }

        public String getWidth() {
            return width;
        }


        /**
         * Accepts any string, so a value such as "abc" is stored and only fails when someone
         * parses it.
         */
        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getPreview_image() {
            return preview_image;
        }

        public void setPreview_image(String preview_image) {
            this.preview_image = preview_image;
        }

        public String getPrint_direction() {
            return print_direction;
        }

        public void setPrint_direction(String print_direction) {
            this.print_direction = print_direction;
        }

        public String getPrint_concentration() {
            return print_concentration;
        }

        public void setPrint_concentration(String print_concentration) {
            this.print_concentration = print_concentration;
        }

        public String getPrint_speed() {
            return print_speed;
        }

        public void setPrint_speed(String print_speed) {
            this.print_speed = print_speed;
        }

        public String getClassification_id() {
            return classification_id;
        }

        public void setClassification_id(String classification_id) {
            this.classification_id = classification_id;
        }

        public String getClient_type() {
            return client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        /**
         * Returns the stored array itself, so writing into it changes this template; copy it first
         * if the template must stay unchanged.
         */
        public int[] getArrayModel() {
            return arrayModel;
        }

        /**
         * Keeps the caller's array by reference rather than copying it, so later edits to that
         * array show here.
         */
        public void setArrayModel(int[] arrayModel) {
            this.arrayModel = arrayModel;
        }

        /**
         * Builds one string naming every field with its value. Strings are wrapped in single
         * quotes, except upDownBlank, while numbers and booleans print bare. arrayModel goes
         * through Arrays.toString so its contents show, for example {3, 5} prints as [3, 5]
         * instead of an array identity. A null string prints as the text null, so a fresh instance
         * shows updateTime='null' and upDownBlank=null. base64 and tExcelContent are included in
         * full, which can make the result very long.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "templateVersion='" + templateVersion + '\'' +
                    ", template_id='" + template_id + '\'' +
                    ", content='" + content + '\'' +
                    ", template_name='" + template_name + '\'' +
                    ", background_image='" + background_image + '\'' +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    ", offset_x=" + offset_x +
                    ", offset_y=" + offset_y +
                    ", preview_image='" + preview_image + '\'' +
                    ", print_direction='" + print_direction + '\'' +
                    ", print_concentration='" + print_concentration + '\'' +
                    ", print_speed='" + print_speed + '\'' +
                    ", paper_type='" + paper_type + '\'' +
                    ", gap_length='" + gap_length + '\'' +
                    ", classification_id='" + classification_id + '\'' +
                    ", client_type='" + client_type + '\'' +
                    ", action_type=" + action_type +
                    ", download_num='" + download_num + '\'' +
                    ", paperDirection='" + paperDirection + '\'' +
                    ", mirrorLabelType=" + mirrorLabelType +
                    ", tailDirection='" + tailDirection + '\'' +
                    ", tailLength='" + tailLength + '\'' +
                    ", proportion='" + proportion + '\'' +
                    ", adaptationModel='" + adaptationModel + '\'' +
                    ", specificationType='" + specificationType + '\'' +
                    ", base64='" + base64 + '\'' +
                    ", arrayModel=" + Arrays.toString(arrayModel) +
                    ", cableLabel=" + cableLabel +
                    ", isLocal=" + isLocal +
                    ", tExcelState=" + tExcelState +
                    ", updateTime='" + updateTime + '\'' +
                    ", rfidMode=" + rfidMode +
                    ", rfidDataMode=" + rfidDataMode +
                    ", rfidDataStep=" + rfidDataStep +
                    ", rfidContent='" + rfidContent + '\'' +
                    ", rfidDataSourceColIndex=" + rfidDataSourceColIndex +
                    ", rfidDataSourceColName='" + rfidDataSourceColName + '\'' +
                    ", tExcelContent='" + tExcelContent + '\'' +
                    ", tExcelName='" + tExcelName + '\'' +
                    ", fixedLength=" + fixedLength +
                    ", alignment=" + alignment +
                    ", blankArea=" + blankArea +
                    ", series='" + series + '\'' +
                    ", consumableIdentification='" + consumableIdentification + '\'' +
                    ", folderId='" + folderId + '\'' +
                    ", upDownBlank=" + upDownBlank +
                    '}';
        }
    }
}
