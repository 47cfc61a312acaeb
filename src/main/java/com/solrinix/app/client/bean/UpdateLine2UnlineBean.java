/*
 * Write-only request body for recording the chosen payment mode on an order: callers set only the
 * fields they need and serialize the object. With Gson's default settings, fields left null are
 * omitted from the JSON rather than sent as null.
 */
package com.solrinix.app.client.bean;

/**
 * 选定付款方式后回写订单（Gson 成 JSON 提交）
 */
public class UpdateLine2UnlineBean {
    /**
     * Typed Object, so Gson serializes whatever map or object is assigned by its runtime type; the
     * same holds for detailOnlineFavourableMap.
     */
    private Object useWalletMoneyMap;
    private String clientInStoreOrderId;
    private String payOnLineSign;
    private String onlinePaymentModeId;
    /**
     * Flags and amounts are strings, so the caller decides their exact text form, such as decimal
     * places.
     */
    private String useWalletSign;
    private String useWalletMoney;
    private Object detailOnlineFavourableMap;
    private String onlineFavourableSignUseWallet;
    private String modelOnLinePaymentModeId;

    public void setUseWalletMoneyMap(Object useWalletMoneyMap) {
        this.useWalletMoneyMap = useWalletMoneyMap;
    }

    public void setClientInStoreOrderId(String clientInStoreOrderId) {
        this.clientInStoreOrderId = clientInStoreOrderId;
    }

    public void setPayOnLineSign(String payOnLineSign) {
        this.payOnLineSign = payOnLineSign;
    }

    public void setOnlinePaymentModeId(String onlinePaymentModeId) {
        this.onlinePaymentModeId = onlinePaymentModeId;
    }

    public void setUseWalletSign(String useWalletSign) {
        this.useWalletSign = useWalletSign;
    }

    public void setUseWalletMoney(String useWalletMoney) {
        this.useWalletMoney = useWalletMoney;
    }

    public void setDetailOnlineFavourableMap(Object detailOnlineFavourableMap) {
        this.detailOnlineFavourableMap = detailOnlineFavourableMap;
    }

    public void setOnlineFavourableSignUseWallet(String onlineFavourableSignUseWallet) {
        this.onlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
    }

    public void setModelOnLinePaymentModeId(String modelOnLinePaymentModeId) {
        this.modelOnLinePaymentModeId = modelOnLinePaymentModeId;
    }
}
