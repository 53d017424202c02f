/*
 * Carries a result code, a description and a list of spreadsheet entries, each with an integer id,
 * a name and a URL; every accessor only reads or writes its field, with no checks or copying.
 */
package com.telrovex.app.module.edit.bean;

import java.util.List;

public class GetExcelList {

    private String code;
    private String desc;
    /**
     * Stored and returned as the same list object, so changes made through getData show up in this
     * holder; it is null until setData runs.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so an entry whose id is never set reads as 0 rather than null.
         */
        private int excel_id;
        private String excel_name;
        private String excel_url;

        public int getExcel_id() {
            return excel_id;
        }

        public String getExcel_name() {
            return excel_name;
        }

        public String getExcel_url() {
            return excel_url;
        }

        public void setExcel_id(int excel_id) {
            this.excel_id = excel_id;
        }

        public void setExcel_name(String excel_name) {
            this.excel_name = excel_name;
        }

        public void setExcel_url(String excel_url) {
            this.excel_url = excel_url;
        }
    }
}
