/*
 * Holds the reply to placing a points-exchange order: an int state and a message.
 */
package com.solrinix.app.client.bean;


/** 积分兑换下单的结果 */
public class ExchangeBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
}
