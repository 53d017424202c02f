/*
 * Holds one logo entry: its category id, name, id and image string, all Strings that stay null
 * until set.
 */
package com.telrovex.app.module.edit.bean;

public class LogoGet {

    public static class DataBean {
        private String classification_id;
        private String logo_name;
        /**
         * LogoListFragment sends this value as logo_id when deleting the entry.
         */
        private String logo_id;

        /**
         * LogoListFragment puts this value in the LOGO_IMAG extra of the Activity result when the
         * entry is tapped.
         */
        private String logo_image;

        public String getClassification_id() {
            return classification_id;
        }

        public String getLogo_name() {
            return logo_name;
        }

        public String getLogo_id() {
            return logo_id;
        }

        public String getLogo_image() {
            return logo_image;
        }

        public void setClassification_id(String classification_id) {
            this.classification_id = classification_id;
        }

        public void setLogo_name(String logo_name) {
            this.logo_name = logo_name;
        }

        public void setLogo_id(String logo_id) {
            this.logo_id = logo_id;
        }

        public void setLogo_image(String logo_image) {
            this.logo_image = logo_image;
        }
    }
}
