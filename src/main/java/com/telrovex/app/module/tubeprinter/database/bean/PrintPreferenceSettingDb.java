/*
 * Holds one print preference record: a long id assigned by the store, an indexed int key for a
 * consumables specification, and four settings kept as Strings. PrintPreferenceSettingDbCursor.put
 * reads every field through the getters and writes back only the id.
 */
package com.telrovex.app.module.tubeprinter.database.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 打印偏好设置的数据库记录
 */
@Entity
public class PrintPreferenceSettingDb {

    /**
     * Stays 0 until PrintPreferenceSettingDbCursor.put stores the object and calls setId with the
     * returned id.
     */
    @Id()
    private long id;

    /**
     * Indexed, matching flags(8) and indexId(2, ...) for this property in MyObjectBox.
     */
    @Index
    private int consumablesSpecInstruct; // 耗材规格说明书中id
    private String printDensity; // 打印浓度
    private String halfCutDepth; // 半切深度
    private String upLowPrintPosition; // 上下打印位置
    private String leftRightPrintPosition; // 左右打印位置

    public PrintPreferenceSettingDb() {
    }

    /**
     * Leaves id at 0, so the first put of an object built here passes 0 as its id.
     */
    public PrintPreferenceSettingDb(int consumablesSpecInstruct, String printDensity, String halfCutDepth, String upLowPrintPosition, String leftRightPrintPosition) {
        this.consumablesSpecInstruct = consumablesSpecInstruct;
        this.printDensity = printDensity;
        this.halfCutDepth = halfCutDepth;
        this.upLowPrintPosition = upLowPrintPosition;
        this.leftRightPrintPosition = leftRightPrintPosition;
    }

    public int getConsumablesSpecInstruct() {
        return consumablesSpecInstruct;
    }

    public String getHalfCutDepth() {
        return halfCutDepth;
    }

    public long getId() {
        return this.id;
    }

    public String getLeftRightPrintPosition() {
        return leftRightPrintPosition;
    }

    public String getPrintDensity() {
        return printDensity;
    }

    public String getUpLowPrintPosition() {
        return upLowPrintPosition;
    }

    public void setConsumablesSpecInstruct(int consumablesSpecInstruct) {
        this.consumablesSpecInstruct = consumablesSpecInstruct;
    }

    public void setHalfCutDepth(String halfCutDepth) {
        this.halfCutDepth = halfCutDepth;
    }

    /**
     * Called by PrintPreferenceSettingDbCursor.put with the id returned by the store.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLeftRightPrintPosition(String leftRightPrintPosition) {
        this.leftRightPrintPosition = leftRightPrintPosition;
    }

    public void setPrintDensity(String printDensity) {
        this.printDensity = printDensity;
    }

    public void setUpLowPrintPosition(String upLowPrintPosition) {
        this.upLowPrintPosition = upLowPrintPosition;
    }
}
