/*
 * Holds the custom promotions offered for one item; its state is a String, unlike the int state of
 * most sibling beans.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * 一个商品可用的自定义促销：state（"1" 成功）、message、data（id、名称、最高金额）
 */
public class CxzcBean {
    private String state;
    private String message;

    /**
     * Since state is text, test for success with "1".equals(getState()) rather than an int
     * comparison.
     */
    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each entry has an id to send back, a name to show and the highest amount as text.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String money;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }
}
