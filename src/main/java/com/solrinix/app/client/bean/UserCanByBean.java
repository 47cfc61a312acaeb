/*
 * Read-only stock-check response; state is a string and must be compared as text, for example
 * "1".equals(state).
 */
package com.solrinix.app.client.bean;


/** 下单前的库存检查：state "1" 且 message 为空时可以买 */
public class UserCanByBean {
    private String state;
    private String message;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
}
