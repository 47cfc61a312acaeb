/*
 * Holds a promotional price result: an int state, a message and price, old price, discount and
 * related fields, all exposed only through getters.
 */
package com.solrinix.app;


/** 按数量和批次算出的促销价 */
public class PromotionPriceBean {
    private int state;
    private String message;
    /**
     * Prices and discount are kept as strings, so callers must parse them before doing arithmetic.
     */
    private String price;
    private String oldPrice;
    private String clientSalesPolicyGoodsNewId;
    private String discount;
    private String favourableOne;
    private String priceType;
    private String priceTypeInfo;
    private String limitTimeAndNumFlag;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getPrice() {
        return price;
    }
    public String getOldPrice() {
        return oldPrice;
    }
    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }
    public String getDiscount() {
        return discount;
    }
    public String getFavourableOne() {
        return favourableOne;
    }
    public String getPriceType() {
        return priceType;
    }
    public String getPriceTypeInfo() {
        return priceTypeInfo;
    }
    public String getLimitTimeAndNumFlag() {
        return limitTimeAndNumFlag;
    }
}
