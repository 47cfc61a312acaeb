/*
 * Holds one page of warehouse transfer orders, with the paging numbers as ints and every order
 * field as a string. A list screen can compare pageNo with totalPage to decide whether to ask for
 * another page.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 调拨单分页：state（"1" 成功）、message、totalPage、pageNo、data
 */
public class AllocationCheckBean {
    private String state;
    private String message;
    /**
     * pageNo and totalPage are ints, so a missing value reads as 0. For example, pageNo 3 with
     * totalPage 3 means there is no further page to load.
     */
    private int totalPage;
    private int pageNo;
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

    public int getPageNo() {
        return pageNo;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一张调拨单：id、单号、日期、调出仓、调入仓、数量、审核标记（"1" 已审核） */
    public static class DataBean {
        private String id;
        private String number;
        private String dates;
        private String outWarehouseName;
        private String inWarehouseName;
        /**
         * The quantity arrives as text and must be parsed before it is summed across orders.
         */
        private String num;
        /**
         * Text mark: test it with "1".equals(checkSign), because == compares references and would
         * miss equal text. The equals form also returns false on null.
         */
        private String checkSign;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getOutWarehouseName() {
            return outWarehouseName;
        }

        public String getInWarehouseName() {
            return inWarehouseName;
        }

        public String getNum() {
            return num;
        }

        public String getCheckSign() {
            return checkSign;
        }
    }
}
