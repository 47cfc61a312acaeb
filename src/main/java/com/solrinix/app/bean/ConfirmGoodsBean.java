/*
 * Carries a response listing documents that await receipt confirmation. The outer object holds the
 * status, the message and the list, and each ResultBean row describes one document. Rows are
 * Serializable but the wrapper is not, so a single row can be passed on by serialization without
 * the list around it.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认收货的单据列表：state（"1" 成功）、message、result
 */
public class ConfirmGoodsBean {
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

    /** 一张单据：单号、日期、数量、金额、状态（outStore）、id、发货方式（"0" 整单，其他按发货单） */
    public static class ResultBean implements Serializable {
        private String id;
        private String number;
        private String dates;
        private String num;
        private String money;
        private String outStore;
        private String sendGoodsType;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getOutStore() {
            return outStore;
        }

        /**
         * Kept as a string, so a test against "0" needs string equality, not a numeric comparison.
         */
        public String getSendGoodsType() {
            return sendGoodsType;
        }
    }
}
