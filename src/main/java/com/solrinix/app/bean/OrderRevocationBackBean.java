/*
 * Holds the reply to a void or revoke request, read-only.
 */
package com.solrinix.app.bean;

/**
 * 作废/撤销单据的返回：state（1 成功）、message
 */
public class OrderRevocationBackBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
