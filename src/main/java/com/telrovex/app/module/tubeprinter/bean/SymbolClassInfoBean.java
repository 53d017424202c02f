/*
 * Holds one symbol category and the symbols in it as plain data, with getters and setters that
 * only read and write fields. The nested SymbolBean describes one symbol; it is static, so it can
 * be created and filled without a category object. No field is checked, converted or defaulted
 * here, so unset fields stay null or zero.
 */
package com.telrovex.app.module.tubeprinter.bean;

import java.util.List;

/**
 * 符号分类信息
 */
public class SymbolClassInfoBean {

    /**
     * id is an int while uId is a String; the two are stored separately and neither is derived
     * from the other.
     */
    private int id;
    private String uId;
    private int parentId;
    private String classificationName;
    private String languageId;
    /**
     * Plain number; nothing here orders categories or symbols by it.
     */
    private int sort;
    /**
     * Time values are kept as strings with no parsing or format check.
     */
    private String createTime;
    private String updateTime;
    /**
     * The getter returns and the setter stores this same list reference, so changes made through
     * either side are seen by the other; it is null until set.
     */
    private List<SymbolBean> symbolList;

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<SymbolBean> getSymbolList() {
        return symbolList;
    }

    public void setSymbolList(List<SymbolBean> symbolList) {
        this.symbolList = symbolList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public static class SymbolBean {

        private int id;
        /**
         * A String, unlike the int id fields in this file; nothing here converts between them.
         */
        private String mainClassId;
        /**
         * Fields typed Object accept any value, so callers must check the runtime type before
         * casting what the getters return.
         */
        private Object userId;
        private String userName;
        private Object titleAlter;
        private String titleOrig;
        private Object content;
        /**
         * Stored as text; nothing here parses it into a number.
         */
        private String size;
        private Object type;
        private Object tenant;
        private String createTime;
        private String updateTime;
        private String path;

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMainClassId() {
            return mainClassId;
        }

        public void setMainClassId(String mainClassId) {
            this.mainClassId = mainClassId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public Object getTenant() {
            return tenant;
        }

        public void setTenant(Object tenant) {
            this.tenant = tenant;
        }

        public Object getTitleAlter() {
            return titleAlter;
        }

        public void setTitleAlter(Object titleAlter) {
            this.titleAlter = titleAlter;
        }

        public String getTitleOrig() {
            return titleOrig;
        }

        public void setTitleOrig(String titleOrig) {
            this.titleOrig = titleOrig;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
