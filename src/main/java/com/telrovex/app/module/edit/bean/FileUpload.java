/*
 * Holds one uploaded file's id and URL in the nested DataBean; the outer class has no members of
 * its own, and both fields stay null until their setters run.
 */
package com.telrovex.app.module.edit.bean;

public class FileUpload {

    public static class DataBean {
        private String file_id;
        private String file_url;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }
    }
}
