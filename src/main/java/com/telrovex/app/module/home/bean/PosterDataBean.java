/*
 * Holds one poster entry as five string fields, each with a getter and setter that store and
 * return the value unchanged.
 */
package com.telrovex.app.module.home.bean;

/**
 * Field and accessor names keep the snake_case poster_ prefix, for example getPoster_url for
 * poster_url, so code that looks them up by name must match that spelling.
 */
public class PosterDataBean {
    private String poster_id;
    private String poster_title;
    private String poster_content;
    private String poster_url;
    private String poster_image;

    public String getPoster_content() {
        return poster_content;
    }

    public void setPoster_content(String poster_content) {
        this.poster_content = poster_content;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public String getPoster_image() {
        return poster_image;
    }

    public void setPoster_image(String poster_image) {
        this.poster_image = poster_image;
    }

    public String getPoster_title() {
        return poster_title;
    }

    public void setPoster_title(String poster_title) {
        this.poster_title = poster_title;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }
}
