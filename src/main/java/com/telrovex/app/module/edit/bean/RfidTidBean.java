/*
 * Holds one tag reading as five text fields and names the matching spreadsheet columns in the same
 * order as the fields are declared.
 */
package com.telrovex.app.module.edit.bean;

public class RfidTidBean {
    private String time;
    private String serialNumber;
    private String record;
    private String atqa;
    private String size;

    /**
     * Static and public, so one array is shared by every instance and any code can replace it or
     * change its entries.
     */
    public static String[] excelColumnNames = new String[]{
            "Time",
            "Serial Number",
            "Record",
            "ATQA",
            "Size"
    };

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getAtqa() {
        return atqa;
    }

    public void setAtqa(String atqa) {
        this.atqa = atqa;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns that shared array itself, not a copy, so writing into the result alters the headers
     * for all callers.
     */
    public String[] getExcelColumnNames() {
        return excelColumnNames;
    }
}
