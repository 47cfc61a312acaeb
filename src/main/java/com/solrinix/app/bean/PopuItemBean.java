/*
 * A fixed pair of display name and submit value for a popup option; both are set once in the
 * constructor and cannot change.
 */
package com.solrinix.app.bean;

/**
 * 弹出选项：显示名与提交值
 */
public class PopuItemBean {
    private String name;
    private String value;

    public PopuItemBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
