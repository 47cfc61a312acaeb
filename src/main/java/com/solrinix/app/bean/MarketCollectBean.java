/*
 * Holds one page of market totals: the grand totals sumNum and sumtotal, plus grouped rows that
 * each carry their own quantity and amount. State is an int with three meanings, so a value other
 * than 1 does not by itself mean failure; 2 means no data.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 市场汇总：按所选的一或两个维度分组的销量、金额（state 0 提示，1 有数据，2 无数据），分页
 */
public class MarketCollectBean {

    private int state;
    private String message;
    private String sumNum;
    private String sumtotal;
    private int totalPage;
    private int pageNo;
    private List<MarketCollectDetail> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<MarketCollectDetail> getResult() {
        return result;
    }

    /** 一组：name1 第一维度的值（只选一个维度时为空），name2 第二（或唯一）维度的值 */
    public static class MarketCollectDetail {
        private String name1;
        private String name2;
        /**
         * Quantity and amount are strings, as are the totals on the outer object.
         */
        private String num;
        private String money;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }
    }
}
