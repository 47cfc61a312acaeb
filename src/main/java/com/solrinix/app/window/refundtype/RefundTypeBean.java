/*
 * Serves two roles. It is the parsed type-list reply, with an int state, a message and a
 * comma-separated result, and it is also one grid cell, whose name and check flag the caller sets.
 */
package com.solrinix.app.window.refundtype;

/**
 * 类型列表的回复（result 为逗号分隔的名称）兼网格的一项（名称、是否选中）
 */
public class RefundTypeBean {

    private int state;
    private String message;
    private String result;
    private String name;
    private boolean check;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
