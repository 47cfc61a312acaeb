/*
 * Holds the order reply for Alipay payment, with a text state and message. orderStr is the value
 * passed on to the payment call.
 */
package com.solrinix.app.bean;


/** 支付宝下单：orderStr 交给支付宝 */
public class AlipayBean {
    private String state;
    private String message;
    private String orderStr;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getOrderStr() {
        return orderStr;
    }
}
