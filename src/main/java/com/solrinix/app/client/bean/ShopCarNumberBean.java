/*
 * Read-only cart item count response; state is an int while sumNum arrives as a string.
 */
package com.solrinix.app.client.bean;


/** 购物车中的商品件数 */
public class ShopCarNumberBean {
    private int state;
    private String message;
    private String sumNum;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getSumNum() {
        return sumNum;
    }
}
