/*
 * Minimal read-only reply. The int state reads 0 when absent, so an empty reply counts as failure.
 */
package com.solrinix.app.bean;

/**
 * 提交后的应答：state（1 成功）、message
 */
public class BaseUrlBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
