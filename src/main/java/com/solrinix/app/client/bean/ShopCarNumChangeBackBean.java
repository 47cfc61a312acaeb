/*
 * Read-only result of changing a cart quantity; with no setters or constructor arguments, its
 * fields can only be filled by reflective JSON parsing, and state here is an int rather than a
 * string.
 */
package com.solrinix.app.client.bean;


/** 修改购物车数量的结果 */
public class ShopCarNumChangeBackBean {
    private int state;
    private String message;
    private String clientSalesPolicyGoodsNewId;
    private String clientSalesPolicyGoodsDetailId;
    private String giftId;
    private String giftName;
    /**
     * Gift quantity and price arrive as strings and must be parsed before any arithmetic.
     */
    private String giftNum;
    private String price;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getClientSalesPolicyGoodsNewId() {
        return clientSalesPolicyGoodsNewId;
    }
    public String getClientSalesPolicyGoodsDetailId() {
        return clientSalesPolicyGoodsDetailId;
    }
    public String getGiftId() {
        return giftId;
    }
    public String getGiftName() {
        return giftName;
    }
    public String getGiftNum() {
        return giftNum;
    }
    public String getPrice() {
        return price;
    }
}
