/*
 * Holds a payment reply: status, message, error code, payinfo and a qrCode, plus a nested request
 * object with its own qrCode. Each is null when absent, so a reader using either code must
 * null-check both places.
 */
package com.solrinix.app.bean;


/** 收银宝、全民付的支付地址 */
public class ShouyinbaoBean {
    private String state;
    private String message;
    private String payinfo;
    private String qrCode;
    private String errCode;
    /**
     * Null unless the reply includes it; check it before calling getQrCode on it.
     */
    private AppPayRequest appPayRequest;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getPayinfo() {
        return payinfo;
    }
    public String getQrCode() {
        return qrCode;
    }
    public String getErrCode() {
        return errCode;
    }
    public AppPayRequest getAppPayRequest() {
        return appPayRequest;
    }

    public static class AppPayRequest {
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
