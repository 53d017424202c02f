/*
 * Describes one font entry with an id, a name, a font file URL and two picture URLs. The outer
 * class has no members of its own and only encloses DataBean.
 */
package com.telrovex.app.module.my.bean;

public class FontfaceGet{

    public static class DataBean {

        /**
         * The id is stored as a string, so it compares as text, not as a number.
         */
        private String fontface_id;
        private String fontface_name;
        private String fontface_url;
        /**
         * These picture fields use the same names as the matching fields in Font.
         */
        private String front_picture_url;
        private String after_picture_url;

        public String getAfter_picture_url() {
            return after_picture_url;
        }

        public String getFontface_id() {
            return fontface_id;
        }

        public String getFontface_name() {
            return fontface_name;
        }

        public String getFontface_url() {
            return fontface_url;
        }

        public String getFront_picture_url() {
            return front_picture_url;
        }

        public void setAfter_picture_url(String after_picture_url) {
            this.after_picture_url = after_picture_url;
        }

        public void setFontface_id(String fontface_id) {
            this.fontface_id = fontface_id;
        }

        public void setFontface_name(String fontface_name) {
            this.fontface_name = fontface_name;
        }

        public void setFontface_url(String fontface_url) {
            this.fontface_url = fontface_url;
        }

        public void setFront_picture_url(String front_picture_url) {
            this.front_picture_url = front_picture_url;
        }

        @Override
        public String toString() {
            // Every value is wrapped in quotes, so a field that was never set prints as 'null'
            // inside them.
            return "DataBean{" +
                    "fontface_id='" + fontface_id + '\'' +
                    ", fontface_name='" + fontface_name + '\'' +
                    ", fontface_url='" + fontface_url + '\'' +
                    ", front_picture_url='" + front_picture_url + '\'' +
                    ", after_picture_url='" + after_picture_url + '\'' +
                    '}';
        }
    }
}
