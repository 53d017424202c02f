/*
 * Pairs an int code with a text message; getMessage and setMessage read and write the msg field.
 */
package com.telrovex.app.bean;

public class EventMessageBean {

    private int what;
    private String msg;

    public String getMessage() {
        return msg;
    }

    public int getWhat() {
        return what;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setWhat(int what) {
        this.what = what;
    }

}
