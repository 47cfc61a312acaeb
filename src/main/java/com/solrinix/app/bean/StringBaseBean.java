/*
 * Holds a string status and message with setters, so it can also be built in code. It is
 * Serializable, and state is compared as text such as "1".
 */
package com.solrinix.app.bean;

import java.io.Serializable;

/**
 * 接口返回的基本内容，state 为字符串（"1" 成功）
 */
public class StringBaseBean implements Serializable {

    /** "1" 成功 */
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
