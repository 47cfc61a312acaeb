/*
 * Holds the reply to an add-to-cart request; num is kept as a String, so parse it before doing any
 * arithmetic on the cart count.
 */
package com.solrinix.app.client.bean;


/** 加入购物车的结果：num 为购物车中的件数 */
public class AddShopCarBean {
    private int state;
    private String message;
    private String num;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getNum() {
        return num;
    }
}
