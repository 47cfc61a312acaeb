/*
 * Holds one price quote reply as read-only fields. Prices are kept as strings, and the two detail
 * lists use the nested row type to break price and priceLimit down line by line.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个客户对某仓某批次商品的询价：state（1 成功）、message、批发价、单价、限价，及单价/限价的构成明细
 */
public class ReserveDetailInfoPriceBean {
    private int state;
    private String message;
    private String tradePrice;
    private String price;
    private String priceLimit;
    /**
     * Rows that make up price. Null if the reply has no breakdown, since nothing here initializes
     * the field.
     */
    private List<DetailBean> detail;
    /**
     * Rows that make up priceLimit, in the same DetailBean shape as detail.
     */
    private List<DetailBean> detailLimit;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLimit() {
        return priceLimit;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<DetailBean> getDetailLimit() {
        return detailLimit;
    }

    /** 价格明细的一行：名称与价格 */
    public static class DetailBean implements Serializable {
        private String priceName;
        private String price;

        public String getPriceName() {
            return priceName;
        }

        public String getPrice() {
            return price;
        }
    }
}
