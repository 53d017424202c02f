/*
 * Describes one material classification together with its list of material entries, matching the
 * fields of FrameGet's classification and frame types. Both the outer class and the nested entry
 * implement Serializable, so instances can go through Java serialization. Accessors only store and
 * return fields, and the list is shared by reference with whoever set or read it.
 */
package com.telrovex.app.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when the runtime list in materialList and every
 * entry in it are also serializable; a list type that is not serializable throws
 * NotSerializableException when written.
 */
public class MaterialGet implements Serializable {
    private String classificationName;
    private String createTime;
    private String languageId;
    private int parentId;
    private int sort;
    private String updateTime;
    private String uId;
    private List<MaterialListBean> materialList;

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The uId accessors keep the lower-case u after get and set, so code that looks them up by
     * name must use getuId and setuId.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Returns the stored list itself; changes made through it show in this object, and it is null
     * if never assigned.
     */
    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialListBean> materialList) {
        this.materialList = materialList;
    }

    /**
     * Same fields as FrameGet's frame entry. It is Serializable, which Java serialization requires
     * of each entry written as part of a MaterialGet.
     */
    public static class MaterialListBean implements Serializable {
        /**
         * content, tenant, titleAlter, type and userId are typed Object. Writing this entry with
         * Java serialization throws NotSerializableException if any of them holds a value that is
         * not serializable.
         */
        private Object content;
        private String createTime;
        private int id;
        private String mainClassId;
        private String path;
        /**
         * size is kept as a String, so it must be parsed before any numeric use.
         */
        private String size;
        private Object tenant;
        private Object titleAlter;
        private String titleOrig;
        private Object type;
        private String updateTime;
        private Object userId;
        private String userName;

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
