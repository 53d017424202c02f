/*
 * Holds a classification lookup result: a status code, a description and a count that wrap a
 * three-level tree of categories. DataBean is the top level, its ChildrenBeanX entries are the
 * second and their ChildrenBean entries are the third, whose own children list is left untyped.
 * Each level carries a name, id, parent id and clPath, and the second level also keeps an isExpand
 * flag for the view. Getters and setters do no checks and no copying, so unset fields stay null, 0
 * or false.
 */
package com.telrovex.app.module.template.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateClassificationGet {

    private String code;
    private String desc;
    /**
     * The count as sent with the result; nothing here checks it against the size of data.
     */
    private int total;
    /**
     * Top-level categories; null until set, so callers must check before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level category; TemplateAMenuAdapter shows its classification_name as a row label.
     */
    public static class DataBean {

        private String classification_name;
        private String classification_id;
        /**
         * Kept as a String like the ids; nothing here links it to another bean's
         * classification_id.
         */
        private String parent_id;
        private String clPath;
        /**
         * Second-level entries under this category; null until set.
         */
        private List<ChildrenBeanX> children;

        public String getClassification_name() {
            return classification_name;
        }

        public String getClassification_id() {
            return classification_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getClPath() {
            return clPath;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setClassification_name(String classification_name) {
            this.classification_name = classification_name;
        }

        public void setClassification_id(String classification_id) {
            this.classification_id = classification_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setClPath(String clPath) {
            this.clPath = clPath;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Second-level category, and the only level that implements Serializable.
         */
        public static class ChildrenBeanX implements Serializable {

            private String classification_name;
            private String classification_id;
            private String parent_id;
            private String clPath;
            /**
             * Expansion state for the view, false until setExpand is called and read back through
             * isExpand.
             */
            private boolean isExpand;
            private List<ChildrenBean> children;

            public String getClassification_name() {
                return classification_name;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getClassification_id() {
                return classification_id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getClPath() {
                return clPath;
            }

            /**
             * Third-level entries, returned as stored without a copy.
             */
            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setClassification_name(String classification_name) {
                this.classification_name = classification_name;
            }

            public void setClassification_id(String classification_id) {
                this.classification_id = classification_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setClPath(String clPath) {
                this.clPath = clPath;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Third-level category, the type that TemplateListNavigationAdapter displays.
             */
            public static class ChildrenBean {
                private String classification_name;
                private String classification_id;
                private String parent_id;
                private String clPath;
                /**
                 * Declared List<?>, so callers must cast the elements themselves.
                 */
                private List<?> children;

                public String getClassification_name() {
                    return classification_name;
                }

                public String getClassification_id() {
                    return classification_id;
                }

                public String getParent_id() {
                    return parent_id;
                }

                public String getClPath() {
                    return clPath;
                }

                public List<?> getChildren() {
                    return children;
                }

                public void setClassification_name(String classification_name) {
                    this.classification_name = classification_name;
                }

                public void setClassification_id(String classification_id) {
                    this.classification_id = classification_id;
                }

                public void setParent_id(String parent_id) {
                    this.parent_id = parent_id;
                }

                public void setClPath(String clPath) {
                    this.clPath = clPath;
                }

                /**
                 * Accepts a list of any element type; getChildren hands back the same list.
                 */
                public void setChildren(List<?> children) {
                    this.children = children;
                }
            }
        }
    }
}
