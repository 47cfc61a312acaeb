/*
 * Holds the stocking detail of one outbound order. It carries the request's int state and message,
 * order-level strings for total quantity, summary, stocking operator and stocking flag, and the
 * item rows that StockDetailsAdapter lists.
 */
package com.solrinix.app.stock.bean;

import java.util.List;

/**
 * 一张出库单的备货明细
 */
public class StockDetailsBean {

    private int state;
    private String message;
    private String sumNum;
    private String summary;
    private String choiceOperator;
    private String choiceSign;
    /**
     * Stays null unless it is filled when the object is built. StockDetailsAdapter.setDataList
     * needs a non-null list.
     */
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getChoiceOperator() {
        return choiceOperator;
    }

    public String getChoiceSign() {
        return choiceSign;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * 商品、货位、数量
     */
    public static class ResultBean {
        private String goodsName;
        private String storageName;
        private String num;

        public String getGoodsName() {
            return goodsName;
        }

        public String getStorageName() {
            return storageName;
        }

        public String getNum() {
            return num;
        }
    }
}
