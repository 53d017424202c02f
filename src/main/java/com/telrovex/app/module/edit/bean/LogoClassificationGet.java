/*
 * Describes logo categories as a two-level tree: each DataBean carries its own ids and name plus a
 * list of ChildrenBean entries. ChildrenBean is Parcelable so entries can travel inside Android
 * Bundles, as LogoListFragment does when it reads its listData argument and casts each item back
 * to ChildrenBean. Only the id and name survive that trip; parent_id and the nested children list
 * come back null.
 */
package com.telrovex.app.module.edit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LogoClassificationGet {

    public static class DataBean {
        private String parent_id;
        private String classification_id;
        private String classification_name;
        private List<ChildrenBean> children;

        public String getParent_id() {
            return parent_id;
        }

        public String getClassification_id() {
            return classification_id;
        }

        public String getClassification_name() {
            return classification_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setClassification_id(String classification_id) {
            this.classification_id = classification_id;
        }

        public void setClassification_name(String classification_name) {
            this.classification_name = classification_name;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Parcelable {

            private String classification_id;
            private String classification_name;
            /**
             * Fills only the id and name, the same two fields that parceling keeps.
             */
            public ChildrenBean(String classification_id, String classification_name) {
                this.classification_id = classification_id;
                this.classification_name = classification_name;
            }
            /**
             * Leaves every field null, for code that fills the bean through setters.
             */
            public ChildrenBean() {
            }

            private String parent_id;
            /**
             * Element type is unknown (List<?>), so items can be read only as Object, and this
             * list is never written to a Parcel.
             */
            private List<?> children;

            public String getClassification_id() {
                return classification_id;
            }

            public String getClassification_name() {
                return classification_name;
            }

            public String getParent_id() {
                return parent_id;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setClassification_id(String classification_id) {
                this.classification_id = classification_id;
            }

            public void setClassification_name(String classification_name) {
                this.classification_name = classification_name;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }

            @Override
            public int describeContents() {
                // Zero marks that the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes only these two strings, in this order; the Parcel constructor must read
                // them back in the same order or the id and name swap.
                dest.writeString(this.classification_id);
                dest.writeString(this.classification_name);
            }

            /**
             * Reads the id, then the name, mirroring writeToParcel; parent_id and children stay
             * null after unparceling.
             */
            protected ChildrenBean(Parcel in) {
                this.classification_id = in.readString();
                this.classification_name = in.readString();
            }

            /**
             * Android looks up this static field by name to rebuild instances, so it must stay
             * public, static and named CREATOR.
             */
            public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel source) {
                    return new ChildrenBean(source);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for the platform to fill.
                    return new ChildrenBean[size];
                }
            };
        }
    }
}
