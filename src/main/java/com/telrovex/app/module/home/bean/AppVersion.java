/*
 * Carries one app-version record as plain fields, each with a getter and setter that store and
 * return the value unchanged, with no checks or derived state. Times are kept as strings and
 * createUser as an untyped Object, so any parsing or interpretation is left to the code that reads
 * them.
 */
package com.telrovex.app.module.home.bean;

/**
 *  APP版本检测更新类
 */
public class AppVersion {
    /**
     * Equals the isDisable value that the field's own comment marks as forced disable. Comparing
     * getIsDisable() against this constant instead of a literal 1 keeps callers tied to one
     * definition.
     */
    public static final int VERSION_DISABLE = 1;

    private int clientType;
    private String createTime;
    /**
     * Typed as Object, so it holds whatever value is assigned, and callers must check its runtime
     * type before using it.
     */
    private Object createUser;
    private int id;
    private String installationPackageName;
    /**
     * 0== 不禁用
     * 1==强制禁用
     */
    private int isDisable;
    private String updateTime;
    private String versionName;
    /**
     * Numeric counterpart of versionName; nothing in this class keeps the two consistent.
     */
    private int versionNo;
    private String versionUpdateContent;

    public int getClientType() {
        return clientType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public String getInstallationPackageName() {
        return installationPackageName;
    }

    public int getIsDisable() {
        return isDisable;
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

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstallationPackageName(String installationPackageName) {
        this.installationPackageName = installationPackageName;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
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
