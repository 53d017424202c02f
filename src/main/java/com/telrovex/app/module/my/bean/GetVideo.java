/*
 * GetVideo itself holds no fields; the reply's content lives in the static nested DataBean, which
 * can be created without a GetVideo. DataBean is a plain mutable holder whose snake_case fields
 * keep the reply's key spelling, and its getters and setters neither check nor convert anything.
 */
package com.telrovex.app.module.my.bean;

/**
 * Reply of video.get: only holds the nested DataBean type (one video or picture tutorial).
 */
public class GetVideo {

    /**
     * One tutorial: v_type 0 is a video, 1 a picture tutorial; video_url and pic_url are relative
     * to ApiClient.fileUrl, videoAddress is a full address that wins when set.
     */
    public static class DataBean {

        private String video_id;
        private String machine_id;
        /**
         * Held as a String, so telling a video from a picture tutorial means comparing text or
         * parsing it.
         */
        private String v_type;
        private String video_title;
        private String video_url;
        private String pic_url;
        /**
         * The only field not in snake_case; like the others it stays null until set.
         */
        private String videoAddress;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getV_type() {
            return v_type;
        }

        public void setV_type(String v_type) {
            this.v_type = v_type;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public void setVideoAddress(String videoAddress) {
            this.videoAddress = videoAddress;
        }
    }
}
