/*
 * Describes one machine series as a LitePal row: size limits and defaults, speed and concentration
 * bounds, cut and paper settings, print-head and side-line offsets, plus display and ordering
 * data. Every getter returns its field and every setter overwrites it without validation, so all
 * parsing of the String-typed dimensions and limits happens in callers. Only machineId and
 * orderNum are ints, and both read 0 until set.
 */
package com.telrovex.app.bean;

import org.litepal.crud.LitePalSupport;

/**
 *  类介绍：机器属性类（包含机器各类参数）
 */
public class MachineSeries extends LitePalSupport {
    /**
     * The class declares no field named id, so machineId is an ordinary column rather than
     * LitePal's primary key. An unset value reads 0 and cannot be told apart from a real 0.
     */
    private int machineId;
    /**
     * series, seriesName and seriesId are three independent string columns. Updating one never
     * touches the others.
     */
    private String series;
    private String seriesName;
    /**
     * imgUrl and seriesImgUrl are separate columns, each with its own getter and setter.
     */
    private String imgUrl;
    /**
     * Size limits and defaults are stored as text with no check that a default lies between its
     * min and max. For example, minWidth "40", maxWidth "30" and defaultWidth "50" would all be
     * saved as given.
     */
    private String maxHeight;
    private String maxWidth;
    private String minHeight;
    private String minWidth;
    private String defaultWidth;
    private String defaultHeight;
    /**
     * Speed bounds follow the same rule: text only, so "9" sorts after "10" unless both are parsed
     * first.
     */
    private String maxSpeed;
    private String minSpeed;
    private String cutMode;
    private String bluetoothName;
    private String paperType;
    private String colorType;
    /**
     * createDate is an opaque string that this class never fills in itself.
     */
    private String createDate;
    /**
     * Unlike the String fields, orderNum compares numerically, so ordering series by it sorts 9
     * before 10. Series saved without a value all share 0.
     */
    private int orderNum;
    /**
     * isShow is text rather than a boolean, so callers decide which values mean visible.
     */
    private String isShow;
    /**
     * Concentration bounds are declared min first here, the reverse of the size pairs above;
     * LitePal maps by field name, so declaration order does not change the columns.
     */
    private String minConcentration;
    private String maxConcentration;
    private String tenant;
    private String clientType;
    private String seriesImgUrl;
    private String agreementType;
    /**
     * Print-head and side-line offsets are two independent X/Y pairs of strings. Setting one pair
     * leaves the other unchanged.
     */
    private String printHeadX;
    private String printHeadY;
    private String sideLineX;
    private String sideLineY;
    private String templateHeight;
    /**
     * printWidth and mPrintWidth are separate columns, set through setPrintWidth and
     * setmPrintWidth respectively.
     */
    private String printWidth;
    private String seriesId;


    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getPrintWidth() {
        return printWidth;
    }

    public void setPrintWidth(String printWidth) {
        this.printWidth = printWidth;
    }

    public String getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(String templateHeight) {
        this.templateHeight = templateHeight;
    }

    public String getSideLineY() {
        return sideLineY;
    }

    public void setSideLineY(String sideLineY) {
        this.sideLineY = sideLineY;
    }

    public String getSideLineX() {
        return sideLineX;
    }

    public void setSideLineX(String sideLineX) {
        this.sideLineX = sideLineX;
    }

    public String getPrintHeadY() {
        return printHeadY;
    }

    public void setPrintHeadY(String printHeadY) {
        this.printHeadY = printHeadY;
    }

    public String getPrintHeadX() {
        return printHeadX;
    }

    public void setPrintHeadX(String printHeadX) {
        this.printHeadX = printHeadX;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public String getSeriesImgUrl() {
        return seriesImgUrl;
    }

    public void setSeriesImgUrl(String seriesImgUrl) {
        this.seriesImgUrl = seriesImgUrl;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getMinConcentration() {
        return minConcentration;
    }

    public void setMinConcentration(String minConcentration) {
        this.minConcentration = minConcentration;
    }

    public String getMaxConcentration() {
        return maxConcentration;
    }

    public void setMaxConcentration(String maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * Declaring these m-prefixed fields mid-class does not set them apart: LitePal reads all
     * fields by reflection, so they become ordinary columns like the ones above.
     */
    private String mType;
    private String mModel;
    private String mPrintMode;
    private String mSupportPaperSize;
    private String mPrintWidth;
    private String mRibbonWidth;
    private String mPrintAccuracy;
    private String mDescribe;
    /**
     * mIndex has no counterpart without the m prefix in this class. MachineListBean stores the
     * comparable value in a field named index.
     */
    private String mIndex;

    /**
     * The accessors for the m-prefixed fields use a lowercase m after get/set (getmType), unlike
     * MachineListBean's getMType. Code that copies between the two classes must use each class's
     * own spelling.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmPrintMode() {
        return mPrintMode;
    }

    public void setmPrintMode(String mPrintMode) {
        this.mPrintMode = mPrintMode;
    }

    public String getmSupportPaperSize() {
        return mSupportPaperSize;
    }

    public void setmSupportPaperSize(String mSupportPaperSize) {
        this.mSupportPaperSize = mSupportPaperSize;
    }

    public String getmPrintWidth() {
        return mPrintWidth;
    }

    public void setmPrintWidth(String mPrintWidth) {
        this.mPrintWidth = mPrintWidth;
    }

    public String getmRibbonWidth() {
        return mRibbonWidth;
    }

    public void setmRibbonWidth(String mRibbonWidth) {
        this.mRibbonWidth = mRibbonWidth;
    }

    public String getmPrintAccuracy() {
        return mPrintAccuracy;
    }

    public void setmPrintAccuracy(String mPrintAccuracy) {
        this.mPrintAccuracy = mPrintAccuracy;
    }

    public String getmDescribe() {
        return mDescribe;
    }

    public void setmDescribe(String mDescribe) {
        this.mDescribe = mDescribe;
    }

    /**
     * Returns mIndex as text, so numeric ordering requires parsing. Use orderNum instead when an
     * int is needed.
     */
    public String getmIndex() {
        return mIndex;
    }

    public void setmIndex(String mIndex) {
        this.mIndex = mIndex;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(String maxHeight) {
        this.maxHeight = maxHeight;
    }

    public String getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(String maxWidth) {
        this.maxWidth = maxWidth;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(String defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public String getDefaultHeight() {
        return defaultHeight;
    }

    public void setDefaultHeight(String defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCutMode() {
        return cutMode;
    }

    public void setCutMode(String cutMode) {
        this.cutMode = cutMode;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns 0 for any series whose orderNum was never set, so such rows tie at the front of an
     * ascending sort.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns 0 until setMachineId is called. Saving does not assign this value.
     */
    public int getMachineId() {
        return machineId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }
}
