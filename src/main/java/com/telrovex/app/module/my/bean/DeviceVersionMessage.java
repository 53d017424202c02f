/*
 * Holds a version-information response: a string code, a text description and a nested DataBean
 * with the record itself. Every method reads or writes exactly one field with no checks or
 * conversion, so values come back exactly as they were set.
 */
package com.telrovex.app.module.my.bean;

public class DeviceVersionMessage {

    /**
     * The code is kept as a string, so any check against it must compare text, not numbers.
     */
    private String code;
    private DataBean data;
    private String desc;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Holds one version record. Every member is a plain accessor for a single field.
     */
    public static class DataBean {

        /**
         * Both timestamps are stored as unparsed strings, and no format is enforced here.
         */
        private String createTime;
        private int id;
        private String installationPackageName;
        private String machineId;
        private String updateTime;
        /**
         * The version is held twice: versionName as text and versionNo as an int. Nothing here
         * keeps the two consistent.
         */
        private String versionName;
        /**
         * Stays 0 when never set, as id does.
         */
        private int versionNo;
        private String versionUpdateContent;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getInstallationPackageName() {
            return installationPackageName;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionNo() {
            return versionNo;
        }

        public String getVersionUpdateContent() {
            return versionUpdateContent;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstallationPackageName(String installationPackageName) {
            this.installationPackageName = installationPackageName;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }

        public void setVersionUpdateContent(String versionUpdateContent) {
            this.versionUpdateContent = versionUpdateContent;
        }
    }
}
