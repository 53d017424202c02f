/*
 * Holds one locally stored label as an ObjectBox entity: its size, text content, spacing limits,
 * offsets, print settings, spreadsheet print range and machine data. Its fields are plain values
 * read and written through getters and setters. LabelDbCursor.put copies each one into the store
 * by property id and writes the assigned id back through setId. The field initialisers, such as
 * repeatCount 1, PrintDestiny 3 and PrintSpeed 3, are the values a label keeps when it is created
 * and never set.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 标签数据表 （本地）
 */
@Entity
public class LabelDb {
    /**
     * This is the ObjectBox key: 0 marks an object not yet stored, and put replaces it with a new
     * id, while a nonzero id makes put overwrite that stored object.
     */
    @Id
    private long id;

    /**
     * The index lets queries that filter or sort on this field use it. Nothing here keeps the
     * values unique, so two labels may share one.
     */
    @Index
    private int orderNum;

    private int alignment;

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    private String backgroundImageUrl;

    private int blankArea;

    public int getBlankArea() {
        return blankArea;
    }

    public void setBlankArea(int blankArea) {
        this.blankArea = blankArea;
    }

    //空白区域大小，最大值
    private int blankAreaMax;

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    //空白区域大小，最小值
    private int blankAreaMin;

    /**
     * 客户端类型
     */
    private String clientType="1";

    /**
     * Like the other String fields, a null here is skipped by LabelDbCursor.put, so the stored
     * property stays unset rather than holding an empty string.
     */
    private String content;

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public float getUpLowBlankArea() {
        return upLowBlankArea;
    }

    public void setUpLowBlankArea(float upLowBlankArea) {
        this.upLowBlankArea = upLowBlankArea;
    }

    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    //上下空白区域大小，默认为0
    private float upLowBlankArea;

    //X轴偏移量
    private float moveX;

    //Y轴偏移量
    private float moveY;

    /**
     * 打印字号，默认为0
     */
    private float printerFontSize=0;

    public float getPrinterFontSize() {
        return printerFontSize;
    }

    public void setPrinterFontSize(float printerFontSize) {
        this.printerFontSize = printerFontSize;
    }

    /**
     * 内容语言类型
     */
    private String languages;
    /**
     * No check here keeps min ≤ default ≤ max; each setter stores its value exactly as given.
     */
    private int paragraphLengthDefault;
    private int paragraphLengthMax;
    private int paragraphLengthMin;
    private String previewImageUrl;
    /**
     * The offsets are double while moveX and moveY are float. The cursor passes them in double and
     * float slots respectively, so changing a type here also means moving the value to another
     * slot in LabelDbCursor.put.
     */
    private double offsetX = 0f;
    private double offsetY = 0f;
    private int repeatCount = 1;
    /**
     * PageType, PrintDirect, PrintDestiny, PrintSpeed and LabelName start with a capital letter.
     * LabelDb_ and LabelDbCursor refer to the properties by these exact names, so renaming a field
     * means renaming those references too.
     */
    private int PageType = 1;
    private int PrintDirect = 0;
    private String seriesId;
    private int PrintDestiny = 3;
    private int PrintSpeed = 3;
    private float width;
    private float height;

    //固定长度
    private int fixedLength=0;

    public int getFixedLength() {
        return fixedLength;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    private String labelId;
    private String LabelName;
    /**
     * 表格打印起始行
     */
    private int excelPrintRangeStart=1;
    /**
     * 表格打印结束行
     */
    private int excelPrintRangeEnd=1;



    /**
     * The time is kept as a plain String, so any parsing or ordering of times is left to callers.
     */
    private String updateTime;
    private String machineId;
    private String machineName;
    private int excelState=0;
    //标签打印序号，默认为0
    private int serialNumber=0;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getExcelState() {
        return excelState;
    }

    public void setExcelState(int excelState) {
        this.excelState = excelState;
    }


    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Start and end both default to 1. Nothing here keeps start ≤ end or rejects values below 1.
     */
    public int getExcelPrintRangeEnd() {
        return excelPrintRangeEnd;
    }

    public void setExcelPrintRangeEnd(int excelPrintRangeEnd) {
        this.excelPrintRangeEnd = excelPrintRangeEnd;
    }

    public int getExcelPrintRangeStart() {
        return excelPrintRangeStart;
    }

    public void setExcelPrintRangeStart(int excelPrintRangeStart) {
        this.excelPrintRangeStart = excelPrintRangeStart;
    }

    public long getId() {
        return id;
    }

    /**
     * LabelDbCursor.put calls this with the id the store returned, which binds the object to its
     * stored row for later puts.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public int getParagraphLengthDefault() {
        return paragraphLengthDefault;
    }

    public void setParagraphLengthDefault(int paragraphLengthDefault) {
        this.paragraphLengthDefault = paragraphLengthDefault;
    }

    public int getParagraphLengthMax() {
        return paragraphLengthMax;
    }

    public void setParagraphLengthMax(int paragraphLengthMax) {
        this.paragraphLengthMax = paragraphLengthMax;
    }

    public int getParagraphLengthMin() {
        return paragraphLengthMin;
    }

    public void setParagraphLengthMin(int paragraphLengthMin) {
        this.paragraphLengthMin = paragraphLengthMin;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getPageType() {
        return PageType;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this; the same
     * holds for the other capitalised fields' setters.
     */
    public void setPageType(int pageType) {
        PageType = pageType;
    }

    public int getPrintDirect() {
        return PrintDirect;
    }

    public void setPrintDirect(int printDirect) {
        PrintDirect = printDirect;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public int getPrintDestiny() {
        return PrintDestiny;
    }

    public void setPrintDestiny(int printDestiny) {
        PrintDestiny = printDestiny;
    }

    public int getPrintSpeed() {
        return PrintSpeed;
    }

    public void setPrintSpeed(int printSpeed) {
        PrintSpeed = printSpeed;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }



}
