/*
 * Holds a paragraph setting, made up of way, length and blank values plus default, maximum and
 * minimum limits, as plain mutable ints. The limit fields carry the same names as those in
 * LabelTemplateInfoBean, and the full constructor takes all eight values at once.
 */
package com.telrovex.app.module.tubeprinter.bean;

/**
 * 段标设置
 */
public class ParagraphBean {
    private int paragraphWay;
    private int paragraphLength;
    private int blank;

    private int paragraphLengthDefault;
    private int paragraphLengthMax;
    private int paragraphLengthMin;
    private int blankAreaMax;
    private int blankAreaMin;

    /**
     * Leaves all eight values at 0 until setters run.
     */
    public ParagraphBean() {
    }

    /**
     * Takes eight ints by position: way, length, blank, default length, max length, min length,
     * max blank and min blank. Swapped arguments still compile, and in both pairs the maximum
     * comes before the minimum.
     */
    public ParagraphBean(int paragraphWay, int paragraphLength, int blank, int paragraphLengthDefault, int paragraphLengthMax, int paragraphLengthMin, int blankAreaMax, int blankAreaMin) {
        this.paragraphWay = paragraphWay;
        this.paragraphLength = paragraphLength;
        this.blank = blank;
        this.paragraphLengthDefault = paragraphLengthDefault;
        this.paragraphLengthMax = paragraphLengthMax;
        this.paragraphLengthMin = paragraphLengthMin;
        this.blankAreaMax = blankAreaMax;
        this.blankAreaMin = blankAreaMin;
    }

    /**
     * blank is stored apart from blankAreaMin and blankAreaMax, and no setter keeps it, or
     * paragraphLength, inside its bounds.
     */
    public int getBlank() {
        return blank;
    }

    public int getBlankAreaMax() {
        return blankAreaMax;
    }

    public int getBlankAreaMin() {
        return blankAreaMin;
    }

    public int getParagraphLength() {
        return paragraphLength;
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

    public int getParagraphWay() {
        return paragraphWay;
    }

    public void setBlank(int blank) {
        this.blank = blank;
    }

    public void setBlankAreaMax(int blankAreaMax) {
        this.blankAreaMax = blankAreaMax;
    }

    public void setBlankAreaMin(int blankAreaMin) {
        this.blankAreaMin = blankAreaMin;
    }

    public void setParagraphLength(int paragraphLength) {
        this.paragraphLength = paragraphLength;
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

    public void setParagraphWay(int paragraphWay) {
        this.paragraphWay = paragraphWay;
    }
}
