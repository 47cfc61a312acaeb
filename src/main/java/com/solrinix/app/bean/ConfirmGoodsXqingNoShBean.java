/*
 * Holds the goods lines of a document received as a whole: a status, a message and rows of goods
 * name, unit price, quantity and amount, all as strings.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 整单收货的商品明细：state（"1" 成功）、message、result（商品、单价、数量、金额）
 */
public class ConfirmGoodsXqingNoShBean {
    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every value is a string, so any arithmetic on price, num or money needs explicit parsing by
     * the caller.
     */
    public static class ResultBean {
        private String goodsName;
        private String price;
        private String num;
        private String money;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }
    }
}
