/*
 * Wraps status, message and a data object holding two order settings as strings. data and both
 * settings stay null when absent, so check them before comparing a value such as "1".
 */
package com.solrinix.app.bean;


/** 客户下单前的设置 */
public class ShopOrderSetBean {
    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public DataBean getData() {
        return data;
    }

    /**
     * Read-only settings with no default value; each is null unless the reply sets it.
     */
    public static class DataBean {
        /** "1" 多公司先用钱包 */
        private String BASIC_PHONE_WALLWT;
        /** 欠款额度的选择方式 */
        private String GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE;

        public String getBASIC_PHONE_WALLWT() {
            return BASIC_PHONE_WALLWT;
        }
        public String getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE() {
            return GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE;
        }
    }
}
