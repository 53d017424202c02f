/*
 * Plain mutable holder with no logic; the snake_case field names keep the reply's key spelling,
 * and every field stays null until it is set.
 */
package com.telrovex.app.module.login.bean;

/**
 * Data of the user.register reply: the new account's session, id and user name.
 */
public class UserRegister {
    private String session;
    private String user_id;
    private String user_name;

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
}
