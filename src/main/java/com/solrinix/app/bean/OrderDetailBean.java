/*
 * Holds the reply for one document's detail lines: a status, a message and one ResultEntity per
 * goods line. The header fields number, clientName, dates and checkSign are filled only for
 * outbound and transfer documents. All values are read-only, and amounts stay as strings.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 一张单据的明细行：state（1 成功）、message、result（每行商品、仓库、数量、单价、金额）；
 * 出库、调拨单另带表头：单号、往来单位、日期、审核标记（"1" 已审核）
 */
public class OrderDetailBean {
    /**
     * An int here, so callers compare it to 1 as a number; several other beans keep state as a
     * String.
     */
    private int state;
    private String message;
    private List<ResultEntity> result;
    private String number;
    private String clientName;
    private String dates;
    /**
     * A string flag, so the approved check compares the text to "1".
     */
    private String checkSign;

    public String getNumber() {
        return number;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDates() {
        return dates;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private String goodsName;
        private String comWarehouseName;
        private String num;
        private String price;
        private String money;

        public String getGoodsName() {
            return goodsName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }
    }
}
