/*
 * Holds one template paragraph's layout values in private fields behind plain getters and setters.
 * The values are set either all at once through the ten-argument constructor or one by one after
 * the no-argument constructor, and no setter checks ranges or codes.
 */
package com.telrovex.app.module.tubeprinter.bean;

public class TemplateParagraphBean {
    private int repeatNum;
    /**
     * 普通文字 1
     * RFID数据 2
     * EXCEL列数据 3
     * 二维码 4
     * 条形码 5
     * 线 6
     * 矩形 7
     * 图片 8
     */
    private int paragraphType;
    /**
     * A float, while blankArea is a whole int; no conversion between the two happens here.
     */
    private float paragraphLength;
    private int blankArea;//留白区域（mm)
    private String content;
    private int alignment;//对齐方式  0靠前 1居中 2靠后
    /**
     * Nothing checks that pageNumStart is not greater than pageNumEnd; both are stored as given.
     */
    private int pageNumStart;
    private int pageNumEnd;
    private int tExcelState;
    private int tSerialNumber;

    /**
     * Arguments are positional, and eight of the ten are ints, so swapping for example
     * pageNumStart and pageNumEnd still compiles. Callers must follow this exact parameter order.
     */
    public TemplateParagraphBean(int repeatNum, int paragraphType, float paragraphLength, int blankArea, String content, int alignment, int pageNumStart, int pageNumEnd, int tExcelState, int tSerialNumber) {
        this.repeatNum = repeatNum;
        this.paragraphType = paragraphType;
        this.paragraphLength = paragraphLength;
        this.blankArea = blankArea;
        this.content = content;
        this.alignment = alignment;
        this.pageNumStart = pageNumStart;
        this.pageNumEnd = pageNumEnd;
        this.tExcelState = tExcelState;
        this.tSerialNumber = tSerialNumber;
    }

    /**
     * Leaves every number at 0 and content null until setters run, so paragraphType 0 matches none
     * of the listed codes.
     */
    public TemplateParagraphBean() {
    }

    public int getAlignment() {
        return alignment;
    }

    public int getBlankArea() {
        return blankArea;
    }

    public String getContent() {
        return content;
    }

    public int getPageNumEnd() {
        return pageNumEnd;
    }

    public int getPageNumStart() {
        return pageNumStart;
    }

    public float getParagraphLength() {
        return paragraphLength;
    }

    public int getParagraphType() {
        return paragraphType;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public int getTExcelState() {
        return tExcelState;
    }

    public int getTSerialNumber() {
        return tSerialNumber;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBlankArea(int blankArea) {
        this.blankArea = blankArea;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPageNumEnd(int pageNumEnd) {
        this.pageNumEnd = pageNumEnd;
    }

    public void setPageNumStart(int pageNumStart) {
        this.pageNumStart = pageNumStart;
    }

    public void setParagraphLength(float paragraphLength) {
        this.paragraphLength = paragraphLength;
    }

    public void setParagraphType(int paragraphType) {
        this.paragraphType = paragraphType;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public void setTExcelState(int tExcelState) {
        this.tExcelState = tExcelState;
    }

    public void setTSerialNumber(int tSerialNumber) {
        this.tSerialNumber = tSerialNumber;
    }
}
