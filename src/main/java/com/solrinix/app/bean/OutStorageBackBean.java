/*
 * Holds one page of outbound documents waiting for review: state, message, totalPage, totals for
 * the whole query and the documents on this page. All values are read-only.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 出库审核单分页：state（1 成功）、message、totalPage、sumNum、sumMoney、result
 */
public class OutStorageBackBean {
    private int state;
    private String message;
    /**
     * A page count as an int; callers compare it with their current page number to decide whether
     * more pages can load.
     */
    private int totalPage;
    /**
     * Totals returned as strings for the whole query, not only for this page's result entries.
     */
    private String sumNum;
    private String sumMoney;
    private List<ResultEntity> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /** 一张出库单：id、单号、客户、日期、数量、金额、审核标记（"1" 已审核）、发货标记 sendSign */
    public static class ResultEntity {
        private String id;
        private String number;
        private String clientName;
        private String dates;
        private String num;
        private String money;
        private String checkSign;
        /**
         * Kept as a raw string flag like checkSign; this class does not read it.
         */
        private String sendSign;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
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

        public String getCheckSign() {
            return checkSign;
        }

        public String getSendSign() {
            return sendSign;
        }
    }
}
