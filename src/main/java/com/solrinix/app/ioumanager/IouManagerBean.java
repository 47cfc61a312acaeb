/*
 * Read-only model of an IOU list response: a state and message, a page count and the list of rows.
 * It has getters only, so nothing in the code shown sets its fields.
 */
package com.solrinix.app.ioumanager;

import java.util.List;

/**
 * 客户欠条列表
 */
public class IouManagerBean {

    private String state;
    private String message;
    /**
     * Stored as an int, so if it is never set it reads as 0.
     */
    private int totalPage;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each row keeps its id next to the display fields; every value, including the amounts, is
         * a string.
         */
        private String id;
        private String clientName;
        private String date;
        /**
         * The owed and repaid amounts are shown exactly as stored, with no numeric formatting.
         */
        private String money;
        private String repayMoney;
        /** 电子签状态、还款状态 */
        private String qysState;
        /**
         * The row shows this value after qysState, separated by a slash.
         */
        private String repayState;
        /** "1" 已电子签署，可查看 */
        private String qysSign;

        public String getId() {
            return id;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public String getQysState() {
            return qysState;
        }

        public String getRepayState() {
            return repayState;
        }

        public String getQysSign() {
            return qysSign;
        }
    }
}
