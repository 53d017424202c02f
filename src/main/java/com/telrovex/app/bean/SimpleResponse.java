/*
 * Holds a deserialized API reply with its generic payload; callers test isSuccess before reading
 * data.
 */
package com.telrovex.app.bean;

/**
 * Reply of every cloud API call: code "0" means success, any other code is an error code
 * ErrorCodeToaster maps to text; desc is the server's message, total the row count of paged lists.
 */
public class SimpleResponse<T> {
    private String code;
    private String desc;
    private int total;
    private T data;

    public boolean isSuccess() {
        // Comparing from the literal makes a missing code count as failure instead of throwing.
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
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

    public void setData(T data) {
        this.data = data;
    }
}
