/*
 * Holds one printer model's limits, defaults, series details and layout offsets as a LitePal
 * model, with numeric settings typed as int or float rather than as strings. Four constructors
 * fill fewer or more fields, and every field a constructor skips keeps its initializer value. That
 * leaves defaultConcentration at 6 and defaultSpeed at 3, and every other field at 0 or null. The
 * rest is plain get/set state plus a toString that prints every field.
 */
package com.telrovex.app.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets LitePal store and load instances; the mapping of fields to storage
 * is handled by LitePal and is not shown here.
 */
public class ModelBase extends LitePalSupport {

    private String name;
    private int index;
    private int maxWidth;
    private int minWidth;
    private int maxHeight;
    private int minHeight;
    private int maxConcentration;
    private int minConcentration;
    private int maxSpeed;
    private int minSpeed;
    /**
     * The only fields with non-zero initial values. No constructor assigns them, so they start at
     * 6 and 3 whichever constructor is used, and only the setters change them.
     */
    private int defaultConcentration=6;
    private int defaultSpeed=3;
    private int seriesId;
    private String seriesName;
    private int orderNum;//排序号
    private int clientType;//客户端类型
    private String seriesImgUrl;
    private int colorType;
    private int isShow;
    private String bluetoothName;
    private String imgUrl;
    private float sideLineX;//虚线X
    private float sideLineY;//虚线Y
    /**
     * Stored as an int, while the sibling offsets printHeadX and printHeadY are floats.
     */
    private int printWidth;//原始打印宽度
    private  float printHeadX;//X轴偏移值
    private  float printHeadY;//Y轴偏移值
    private String paperType;
    private int defaultWidth;
    private int defaultHeight;
    private String agreementType;
    /**
     * cutMode is an int here and a String in MachineTypeBean.MachineListBean, so moving a value
     * between the two needs a parse or format step.
     */
    private int cutMode;
    /**
     * The only size-like field kept as a String; every width and height above is an int.
     */
    private String templateHeight;

    /**
     * Leaves every field at its initializer: 6 and 3 for the two defaults, 0 or null for
     * everything else.
     */
    public ModelBase(){

    }

    /**
     * Sets only name; limits, series data and offsets stay 0 or null until their setters run.
     */
    public ModelBase(String name){
        this.name=name;
    }

    /**
     * Parameters come in min-then-max pairs (minWidth, maxWidth, minHeight, maxHeight and so on),
     * while the fields are declared max first. All ten are ints, so a swapped pair still compiles
     * and silently stores the values the wrong way round. Nothing here checks that a min is at
     * most its max. Series, layout and paper fields stay 0 or null.
     */
    public ModelBase(int index, String name, int minWidth, int maxWidth,int minHeight,int maxHeight,int minConcentration,int maxConcentration,int minSpeed,int maxSpeed) {
        this.index = index;
        this.name = name;
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.maxConcentration = maxConcentration;
        this.minConcentration = minConcentration;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
    }

    /**
     * Assignment is purely positional across thirty parameters whose order differs from the field
     * order. For example, imgUrl comes before colorType and seriesImgUrl comes after
     * bluetoothName. Because imgUrl, seriesImgUrl, bluetoothName and paperType are all Strings,
     * passing them in the wrong slots compiles without error and stores the wrong values.
     */
    public ModelBase(int index, String name, int minWidth, int maxWidth,int minHeight,int maxHeight,int minConcentration,int maxConcentration,int minSpeed,int maxSpeed,int seriesId,String seriesName,int orderNum,int clientType
    ,String imgUrl,int colorType,int isShow,String bluetoothName,String seriesImgUrl,float sideLineX,float sideLineY,int printWidth,float printHeadX,float printHeadY,String paperType,int defaultWidth,int defaultHeight,String agreementType,int cutMode,String templateHeight) {
        this.index = index;
        this.name = name;
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.maxConcentration = maxConcentration;
        this.minConcentration = minConcentration;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.seriesId=seriesId;
        this.seriesName=seriesName;
        this.orderNum=orderNum;
        this.clientType=clientType;
        this.seriesImgUrl=seriesImgUrl;
        this.colorType=colorType;
        this.isShow=isShow;
        this.bluetoothName=bluetoothName;
        this.imgUrl=imgUrl;
        this.sideLineX=sideLineX;
        this.sideLineY=sideLineY;
        this.printWidth=printWidth;
        this.printHeadX=printHeadX;
        this.printHeadY=printHeadY;
        this.paperType=paperType;
        this.defaultWidth=defaultWidth;
        this.defaultHeight=defaultHeight;
        this.agreementType=agreementType;
        this.cutMode=cutMode;
        this.templateHeight=templateHeight;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getClientType() {
        return clientType;
    }

    public int getColorType() {
        return colorType;
    }

    public int getCutMode() {
        return cutMode;
    }

    /**
     * Returns 6 unless setDefaultConcentration has been called, since no constructor touches this
     * field.
     */
    public int getDefaultConcentration() {
        return defaultConcentration;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * Returns 3 unless setDefaultSpeed has been called.
     */
    public int getDefaultSpeed() {
        return defaultSpeed;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getMaxConcentration() {
        return maxConcentration;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinConcentration() {
        return minConcentration;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPaperType() {
        return paperType;
    }

    public float getPrintHeadX() {
        return printHeadX;
    }

    public float getPrintHeadY() {
        return printHeadY;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesImgUrl() {
        return seriesImgUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public float getSideLineX() {
        return sideLineX;
    }

    public float getSideLineY() {
        return sideLineY;
    }

    public String getTemplateHeight() {
        return templateHeight;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setCutMode(int cutMode) {
        this.cutMode = cutMode;
    }

    public void setDefaultConcentration(int defaultConcentration) {
        this.defaultConcentration = defaultConcentration;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setDefaultSpeed(int defaultSpeed) {
        this.defaultSpeed = defaultSpeed;
    }

    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMaxConcentration(int maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinConcentration(int minConcentration) {
        this.minConcentration = minConcentration;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPrintHeadX(float printHeadX) {
        this.printHeadX = printHeadX;
    }

    public void setPrintHeadY(float printHeadY) {
        this.printHeadY = printHeadY;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesImgUrl(String seriesImgUrl) {
        this.seriesImgUrl = seriesImgUrl;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSideLineX(float sideLineX) {
        this.sideLineX = sideLineX;
    }

    public void setSideLineY(float sideLineY) {
        this.sideLineY = sideLineY;
    }

    public void setTemplateHeight(String templateHeight) {
        this.templateHeight = templateHeight;
    }

    /**
     * Lists every field declared in this class in declaration order. String values are wrapped in
     * single quotes, so a null shows as 'null' and can be told apart from a missing field.
     */
    @Override
    public String toString() {
        return "ModelBase{" +
                "name='" + name + '\'' +
                ", index=" + index +
                ", maxWidth=" + maxWidth +
                ", minWidth=" + minWidth +
                ", maxHeight=" + maxHeight +
                ", minHeight=" + minHeight +
                ", maxConcentration=" + maxConcentration +
                ", minConcentration=" + minConcentration +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", defaultConcentration=" + defaultConcentration +
                ", defaultSpeed=" + defaultSpeed +
                ", seriesId=" + seriesId +
                ", seriesName='" + seriesName + '\'' +
                ", orderNum=" + orderNum +
                ", clientType=" + clientType +
                ", seriesImgUrl='" + seriesImgUrl + '\'' +
                ", colorType=" + colorType +
                ", isShow=" + isShow +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", sideLineX=" + sideLineX +
                ", sideLineY=" + sideLineY +
                ", printWidth=" + printWidth +
                ", printHeadX=" + printHeadX +
                ", printHeadY=" + printHeadY +
                ", paperType='" + paperType + '\'' +
                ", defaultWidth=" + defaultWidth +
                ", defaultHeight=" + defaultHeight +
                ", agreementType='" + agreementType + '\'' +
                ", cutMode=" + cutMode +
                ", templateHeight='" + templateHeight + '\'' +
                '}';
    }
}
