/*
 * The outer class has no fields of its own and only groups DetailResult, one client's sales row.
 */
package com.solrinix.app.bean;

/**
 * 区域分析
 */
public class AnalysisRegionBean {

    /** 一个客户的销售：money 带千分位逗号，orderNum 为单数，num 为商品数 */
    public static class DetailResult {
        private String clientName;
        /**
         * Remove the commas before parsing, because Double.parseDouble("12,500") throws while
         * "12500" parses to 12500.
         */
        private String money;
        private String orderNum;
        private String num;

        public String getClientName() {
            return clientName;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getNum() {
            return num;
        }
    }
}
