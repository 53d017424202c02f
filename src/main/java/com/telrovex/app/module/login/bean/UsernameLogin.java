/*
 * Plain mutable holder shared by two replies, with no checks in its getters and setters; the
 * snake_case names keep the reply's key spelling, and the string fields stay null until set.
 */
package com.telrovex.app.module.login.bean;

/**
 * Data of a login reply and of user.info.get: session, account and profile; is_password is 1 once
 * the account has a password.
 */
public class UsernameLogin {
    private String session;
    private String user_id;
    private String user_name;
    private String nick_name;
    private String head_img_url;
    /**
     * An int that defaults to 0 when never set, so a reply without this key reads as an account
     * with no password.
     */
    private int is_password;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }
}
