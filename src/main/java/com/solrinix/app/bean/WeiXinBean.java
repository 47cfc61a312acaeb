/*
 * Holds a payment prepay reply: status and message plus appid, prepayid, partnerid, noncestr,
 * timestamp and sign. All are read-only strings returned as sent, with no parsing of timestamp and
 * no check of sign here.
 */
package com.solrinix.app.bean;


/** 微信支付的预支付单 */
public class WeiXinBean {
    private String state;
    private String message;
    private String appid;
    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getAppid() {
        return appid;
    }
    public String getPrepayid() {
        return prepayid;
    }
    public String getPartnerid() {
        return partnerid;
    }
    public String getNoncestr() {
        return noncestr;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getSign() {
        return sign;
    }
}
