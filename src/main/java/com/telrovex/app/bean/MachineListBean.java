/*
 * Holds one machine record as a LitePal-persisted row: each private field becomes a column, and
 * the getters and setters copy values in and out with no checks or conversion. Every attribute
 * except id is a String, so sizes, speeds, concentration bounds, offsets and flags are stored as
 * text, and any caller that compares or computes with them must parse them first. The mUserId
 * column carries a uniqueness constraint, so at most one stored row may hold a given mUserId
 * value.
 */
package com.telrovex.app.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport maps the class to its own table and gives instances save, update and
 * delete calls. No constructor is declared, so creation goes through the implicit no-argument one.
 */
public class MachineListBean extends LitePalSupport {
    /**
     * LitePal treats an int field named id as the row's primary key and fills it in when a new row
     * is saved. On an unsaved instance it keeps Java's default of 0.
     */
    private int id;
    private String series;
    private String imgUrl;
    /**
     * The min/max pairs below are plain text, so comparing them as strings gives wrong orderings:
     * "9".compareTo("10") is positive. Parse them to numbers before any range check.
     */
    private String maxHeight;
    private String minHeight;
    private String maxWidth;
    private String minWidth;
    private String maxSpeed;
    private String minSpeed;
    private String maxConcentration;
    private String minConcentration;
    private String bluetoothName;
    private String agreementType;
    private String cutMode;
    /**
     * mPrintWidth and printWidth are separate columns. Setting one through its setter leaves the
     * other unchanged.
     */
    private String mPrintWidth;
    private String templateHeight;
    private String printWidth;
    private String paperType;
    private String defaultHeight;
    private String defaultWidth;
    /**
     * Kept as a String rather than a boolean, so callers decide which text values mean shown.
     */
    private String isShow;
    /**
     * The skew pair is read and written only through getXShewing/setXShewing and
     * getYShewing/setYShewing. No accessor carries the Skewing spelling.
     */
    private String xSkewing;
    private String ySkewing;
    private String printHeadX;
    private String printHeadY;
    private String mPrintMode;
    private String mPrintAccuracy;
    private String mType;
    private String mModel;
    private String mDescribe;
    private String mRibbonWidth;
    private String mSupportPaperSize;
    /**
     * Both timestamps are opaque strings that this class never fills in itself; they hold whatever
     * the caller last set.
     */
    private String createTime;
    private String index;
    private String updateTime;
    private String tenant;
    /**
     * Read and written through getUserNaem/setUserNaem, spelled the same way as the field.
     */
    private String userNaem;
    /**
     * The unique constraint applies when the row is saved: storing a second row with an mUserId
     * already present in the table fails at the database level.
     */
    @Column(unique = true, defaultValue = "")
    private String mUserId;

    public String getAgreementType() {
        return agreementType;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCutMode() {
        return cutMode;
    }

    public String getDefaultHeight() {
        return defaultHeight;
    }

    public String getDefaultWidth() {
        return defaultWidth;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndex() {
        return index;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getMDescribe() {
        return mDescribe;
    }

    public String getMModel() {
        return mModel;
    }

    public String getMPrintAccuracy() {
        return mPrintAccuracy;
    }

    public String getMPrintMode() {
        return mPrintMode;
    }

    public String getMPrintWidth() {
        return mPrintWidth;
    }

    public String getMRibbonWidth() {
        return mRibbonWidth;
    }

    public String getMSupportPaperSize() {
        return mSupportPaperSize;
    }

    public String getMType() {
        return mType;
    }

    /**
     * Returns the String field typed as Object. Callers that need text must cast it or call
     * toString().
     */
    public Object getMUserId() {
        return mUserId;
    }

    public String getMaxConcentration() {
        return maxConcentration;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getMaxWidth() {
        return maxWidth;
    }

    public String getMinConcentration() {
        return minConcentration;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPrintHeadX() {
        return printHeadX;
    }

    public String getPrintHeadY() {
        return printHeadY;
    }

    public String getPrintWidth() {
        return printWidth;
    }

    public String getSeries() {
        return series;
    }

    public String getTemplateHeight() {
        return templateHeight;
    }

    public String getTenant() {
        return tenant;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the value last passed to setUserNaem, or null if it was never set.
     */
    public String getUserNaem() {
        return userNaem;
    }

    /**
     * Returns the xSkewing field despite the Shewing spelling in the method name.
     */
    public String getXShewing() {
        return xSkewing;
    }

    public String getYShewing() {
        return ySkewing;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCutMode(String cutMode) {
        this.cutMode = cutMode;
    }

    public void setDefaultHeight(String defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setDefaultWidth(String defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setMDescribe(String MDescribe) {
        this.mDescribe = MDescribe;
    }

    public void setMModel(String MModel) {
        this.mModel = MModel;
    }

    public void setMPrintAccuracy(String MPrintAccuracy) {
        this.mPrintAccuracy = MPrintAccuracy;
    }

    public void setMPrintMode(String MPrintMode) {
        this.mPrintMode = MPrintMode;
    }

    public void setMPrintWidth(String MPrintWidth) {
        this.mPrintWidth = MPrintWidth;
    }

    public void setMRibbonWidth(String MRibbonWidth) {
        this.mRibbonWidth = MRibbonWidth;
    }

    public void setMSupportPaperSize(String MSupportPaperSize) {
        this.mSupportPaperSize = MSupportPaperSize;
    }

    public void setMType(String MType) {
        this.mType = MType;
    }

    /**
     * Accepts a String, although the matching getter hands it back as Object. The value must not
     * duplicate another saved row's mUserId, or saving this row fails.
     */
    public void setMUserId(String userId) {
        this.mUserId = userId;
    }

    public void setMaxConcentration(String maxConcentration) {
        this.maxConcentration = maxConcentration;
    }

    public void setMaxHeight(String maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxWidth(String maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMinConcentration(String minConcentration) {
        this.minConcentration = minConcentration;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    /**
     * Writes the printWidth field, which getPrintWidth reads. mPrintWidth is set only through
     * setMPrintWidth.
     */
    public void setPringWidth(String pringWidth) {
        this.printWidth = pringWidth;
    }

    public void setPrintHeadX(String printHeadX) {
        this.printHeadX = printHeadX;
    }

    public void setPrintHeadY(String printHeadY) {
        this.printHeadY = printHeadY;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTemplateHeight(String templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserNaem(String userNaem) {
        this.userNaem = userNaem;
    }

    /**
     * Stores into xSkewing. Together with setYShewing it holds the pair of skew offsets as text.
     */
    public void setXShewing(String XShewing) {
        this.xSkewing = XShewing;
    }

    /**
     * Stores into ySkewing. Like every other setter here, it overwrites without validating or
     * parsing the value.
     */
    public void setYShewing(String YShewing) {
        this.ySkewing = YShewing;
    }
}
