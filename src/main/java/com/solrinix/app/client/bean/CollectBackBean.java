/*
 * Holds the reply to collecting or uncollecting an item: an int state and a message.
 */
package com.solrinix.app.client.bean;


/** 收藏或取消收藏的结果 */
public class CollectBackBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
}
