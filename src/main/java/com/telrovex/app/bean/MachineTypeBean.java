/*
 * Holds a machine type list as three nested layers: the envelope carries a code, a desc, a total
 * and a list of DataBean entries. Each DataBean describes one series and carries its own list of
 * MachineListBean entries, and each MachineListBean holds one machine's settings, almost all as
 * strings. Every layer is plain get/set state with no logic, so readers walk envelope, then
 * series, then machine. Object fields stay null and int fields stay 0 until a setter assigns them.
 * MachineListBean reaches several fields through two accessor names each, and both names read and
 * write the same field.
 */
package com.telrovex.app.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Response envelope for the machine type list. Extends LitePalSupport, so LitePal can persist it,
 * and is Serializable so it can be passed whole between components. Only the top-level fields
 * belong to this class; the nested DataBean and MachineListBean types do not extend LitePalSupport
 * but do implement Serializable themselves.
 */
public class MachineTypeBean extends LitePalSupport implements Serializable {

    /**
     * No method here checks code or desc, so either may be null until set, and any meaning given
     * to their values is up to the caller.
     */
    private String code;
    private String desc;
    /**
     * total is stored on its own and is not computed from data, so it can differ from data.size();
     * it reads 0 when never set.
     */
    private int total;
    /**
     * Null until setData runs. getData returns this same list object rather than a copy, so
     * callers should check for null before iterating, and changes made through the returned list
     * show up in this envelope.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One series entry: display and bookkeeping fields for the series plus the machines that
     * belong to it. It implements Serializable because Java serialization of a MachineTypeBean
     * reaches every DataBean held in data, and one non-serializable element would make writing the
     * envelope throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * colourType is spelled differently from colorType in ModelBase, so any code that maps
         * fields by name will not pair them; both ints here read 0 when absent.
         */
        private int clientType;
        private int colourType;
        /**
         * Timestamps and user fields are opaque strings; nothing in this class parses, compares or
         * orders them.
         */
        private String createTime;
        private String createUser;
        /**
         * id is a String here, while MachineListBean.id and ModelBase.seriesId are ints, so moving
         * an id between them needs an explicit parse or format step.
         */
        private String id;
        /**
         * Stored only; no method in this class sorts series by orderNum.
         */
        private int orderNum;
        private String seriesImgUrl;
        private String seriesName;
        private String updateTime;
        private String updateUser;
        /**
         * Null until setMachineList runs; the getter hands back the stored list itself.
         */
        private List<MachineListBean> machineList;

        public int getClientType() {
            return clientType;
        }

        public int getColourType() {
            return colourType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getSeriesImgUrl() {
            return seriesImgUrl;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public List<MachineListBean> getMachineList() {
            return machineList;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setColourType(int colourType) {
            this.colourType = colourType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setSeriesImgUrl(String seriesImgUrl) {
            this.seriesImgUrl = seriesImgUrl;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setMachineList(List<MachineListBean> machineList) {
            this.machineList = machineList;
        }

        /**
         * One machine entry. Values that look numeric, such as widths, heights, speeds,
         * concentrations and offsets, are kept as String, so a caller that needs numbers must
         * parse them and handle null or non-numeric text. ModelBase keeps fields with several of
         * the same names as int or float.
         */
        public static class MachineListBean implements Serializable {

            private String agreementType;
            private String bluetoothName;
            private String cutMode;
            private String defaultHeight;
            private String defaultWidth;
            /**
             * id is the only int field in this class; it reads 0 when never set, which cannot be
             * told apart from a real id of 0.
             */
            private int id;
            private String imgUrl;
            private String index;
            private String isShow;
            private String mDescribe;
            private String mModel;
            private String mPrintAccuracy;
            private String mPrintMode;
            private String mPrintWidth;
            private String mRibbonWidth;
            private String mSupportPaperSize;
            private String mType;
            /**
             * Typed Object, so any value can be stored here. Writing a MachineListBean with Java
             * serialization throws NotSerializableException if the object held in this field is
             * not Serializable.
             */
            private Object mUserId;
            private String maxConcentration;
            private String maxHeight;
            private String maxSpeed;
            private String maxWidth;
            private String minConcentration;
            private String minHeight;
            private String minSpeed;
            private String minWidth;
            private String paperType;
            private String printHeadX;
            private String printHeadY;
            private String printWidth;
            private String series;
            private String templateHeight;
            private String tenant;
            private String xSkewing;
            private String ySkewing;
            private String createTime;
            private String updateTime;
            private String userNaem;

            /**
             * Each String getter returns the text exactly as stored, or null when its setter was
             * never called.
             */
            public String getAgreementType() {
                return agreementType;
            }

            public String getBluetoothName() {
                return bluetoothName;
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

            /**
             * This upper-case family (getMDescribe, setMDescribe and so on) and the lower-case
             * family further down (getmDescribe, setmDescribe) reach the same fields.
             * java.beans.Introspector derives the property MDescribe from the first form and
             * mDescribe from the second, so a tool that discovers properties that way finds both
             * names over one field.
             */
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
             * Returns the raw Object; callers must check or cast its type themselves.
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

            /**
             * Reads the xSkewing field; getxSkewing further down returns the same value.
             */
            public String getXShewing() {
                return xSkewing;
            }

            /**
             * Reads ySkewing, the same field that getySkewing returns.
             */
            public String getYShewing() {
                return ySkewing;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserNaem() {
                return userNaem;
            }


            public void setAgreementType(String agreementType) {
                this.agreementType = agreementType;
            }

            public void setBluetoothName(String bluetoothName) {
                this.bluetoothName = bluetoothName;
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

            public void setMDescribe(String mDescribe) {
                this.mDescribe = mDescribe;
            }

            public void setMModel(String mModel) {
                this.mModel = mModel;
            }

            public void setMPrintAccuracy(String mPrintAccuracy) {
                this.mPrintAccuracy = mPrintAccuracy;
            }

            public void setMPrintMode(String mPrintMode) {
                this.mPrintMode = mPrintMode;
            }

            public void setMPrintWidth(String mPrintWidth) {
                this.mPrintWidth = mPrintWidth;
            }

            public void setMRibbonWidth(String mRibbonWidth) {
                this.mRibbonWidth = mRibbonWidth;
            }

            public void setMSupportPaperSize(String mSupportPaperSize) {
                this.mSupportPaperSize = mSupportPaperSize;
            }

            public void setMType(String mType) {
                this.mType = mType;
            }

            /**
             * Stores the reference as given, with no type check.
             */
            public void setMUserId(Object mUserId) {
                this.mUserId = mUserId;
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

            public void setPrintHeadX(String printHeadX) {
                this.printHeadX = printHeadX;
            }

            public void setPrintHeadY(String printHeadY) {
                this.printHeadY = printHeadY;
            }

            /**
             * Assigns printWidth exactly as setPrintWidth below does, so whichever of the two is
             * called last decides the stored value.
             */
            public void setPringWidth(String printWidth) {
                this.printWidth = printWidth;
            }

            public void setPrintWidth(String printWidth) {
                this.printWidth = printWidth;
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

            /**
             * Writes xSkewing, the same field that setxSkewing writes, so the later of the two
             * calls wins.
             */
            public void setXShewing(String xSkewing) {
                this.xSkewing = xSkewing;
            }

            public void setYShewing(String ySkewing) {
                this.ySkewing = ySkewing;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserNaem(String userNaem) {
                this.userNaem = userNaem;
            }

            /**
             * Lower-case accessor family for the m-prefixed fields. Each getter returns the same
             * field as its upper-case twin above; for example getmModel and getMModel both read
             * mModel.
             */
            public String getmDescribe() {
                return mDescribe;
            }

            public String getmModel() {
                return mModel;
            }

            public String getmPrintAccuracy() {
                return mPrintAccuracy;
            }

            public String getmPrintMode() {
                return mPrintMode;
            }

            public String getmPrintWidth() {
                return mPrintWidth;
            }

            public String getmRibbonWidth() {
                return mRibbonWidth;
            }

            public String getmSupportPaperSize() {
                return mSupportPaperSize;
            }

            public String getmType() {
                return mType;
            }

            /**
             * Returns the same Object reference that getMUserId returns.
             */
            public Object getmUserId() {
                return mUserId;
            }

            /**
             * Each lower-case setter writes the same field as its upper-case twin. After
             * setMModel("A") and then setmModel("B"), both getMModel and getmModel return "B".
             */
            public void setmDescribe(String mDescribe) {
                this.mDescribe = mDescribe;
            }

            public void setmModel(String mModel) {
                this.mModel = mModel;
            }

            public void setmPrintAccuracy(String mPrintAccuracy) {
                this.mPrintAccuracy = mPrintAccuracy;
            }

            public void setmPrintMode(String mPrintMode) {
                this.mPrintMode = mPrintMode;
            }

            public void setmPrintWidth(String mPrintWidth) {
                this.mPrintWidth = mPrintWidth;
            }

            public void setmRibbonWidth(String mRibbonWidth) {
                this.mRibbonWidth = mRibbonWidth;
            }

            public void setmSupportPaperSize(String mSupportPaperSize) {
                this.mSupportPaperSize = mSupportPaperSize;
            }

            public void setmType(String mType) {
                this.mType = mType;
            }

            public void setmUserId(Object mUserId) {
                this.mUserId = mUserId;
            }

            /**
             * Reads xSkewing, just as getXShewing does.
             */
            public String getxSkewing() {
                return xSkewing;
            }

            public String getySkewing() {
                return ySkewing;
            }

            /**
             * Shares the xSkewing field with setXShewing; whichever setter runs last decides what
             * both getters return.
             */
            public void setxSkewing(String xSkewing) {
                this.xSkewing = xSkewing;
            }

            public void setySkewing(String ySkewing) {
                this.ySkewing = ySkewing;
            }
        }
    }
}
