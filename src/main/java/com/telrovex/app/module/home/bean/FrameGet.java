/*
 * Models a paged response with a numeric code, a description, a total and a list of
 * classifications. Each classification holds its own list of frame entries. A caller reads
 * getData(), walks each DataBean, then walks its getFrameList(). Every accessor stores or returns
 * the field as is, so lists passed in or out are shared references, not copies, and an unassigned
 * list stays null.
 */
package com.telrovex.app.module.home.bean;

import java.util.List;

public class FrameGet {

    /**
     * Kept apart from data; nothing here ties total to the size of the list, so it can differ from
     * getData().size().
     */
    private int total;
    /**
     * code and desc are only stored; this class does not interpret them or react to any value.
     */
    private int code;
    private String desc;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object; it is null if never assigned.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One classification with the same fields as MaterialGet. Its uId accessors are spelled getUId
     * and setUId, while MaterialGet uses getuId and setuId, so code that handles both types by
     * accessor name must use each spelling.
     */
    public static class DataBean {

        private String classificationName;
        private String createTime;
        private String languageId;
        private int parentId;
        /**
         * sort is only stored; the class never orders data or frameList by it, so any ordering is
         * up to the caller.
         */
        private int sort;
        private String updateTime;
        private String uId;
        /**
         * Like data above, this list is shared by reference and stays null if never assigned.
         */
        private List<FrameListBean> frameList;

        public String getClassificationName() {
            return classificationName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getParentId() {
            return parentId;
        }

        public int getSort() {
            return sort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUId() {
            return uId;
        }

        public List<FrameListBean> getFrameList() {
            return frameList;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public void setFrameList(List<FrameListBean> frameList) {
            this.frameList = frameList;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        /**
         * One frame entry whose fields match MaterialGet.MaterialListBean, but unlike that type it
         * does not implement Serializable.
         */
        public static class FrameListBean {

            private String createTime;
            private int id;
            private String mainClassId;
            private String path;
            /**
             * size is a String, not a number, so any arithmetic on it needs parsing first.
             */
            private String size;
            /**
             * tenant, titleAlter, type, userId and content are declared as Object, so they keep
             * whatever value was assigned and give no type checks.
             */
            private Object tenant;
            private Object titleAlter;
            private String titleOrig;
            private Object type;
            private String updateTime;
            private Object userId;
            private String userName;
            private Object content;

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getMainClassId() {
                return mainClassId;
            }

            public String getPath() {
                return path;
            }

            public String getSize() {
                return size;
            }

            public Object getTenant() {
                return tenant;
            }

            public Object getTitleAlter() {
                return titleAlter;
            }

            public String getTitleOrig() {
                return titleOrig;
            }

            public Object getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public Object getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMainClassId(String mainClassId) {
                this.mainClassId = mainClassId;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setTenant(Object tenant) {
                this.tenant = tenant;
            }

            public void setTitleAlter(Object titleAlter) {
                this.titleAlter = titleAlter;
            }

            public void setTitleOrig(String titleOrig) {
                this.titleOrig = titleOrig;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
