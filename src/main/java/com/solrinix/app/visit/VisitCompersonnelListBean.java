/*
 * Holds the employee visit statistics reply: a status and message, a page count, company-wide
 * totals split by developed and undeveloped clients, and one DataBean row per employee. Counts and
 * amounts are kept as the reply's strings, so code that sums or compares them must parse them
 * first. Fields are private and have no setters, so callers can only read an instance.
 */
package com.solrinix.app.visit;

import java.util.List;

/**
 * 职员拜访统计：合计与每个职员的一行
 */
public class VisitCompersonnelListBean {

    private String state;
    private String message;
    /**
     * An int, so it reads 0 when it is never set.
     */
    private int totalPage;
    /** 拜访次数：全部、已开发客户、未开发客户 */
    private String sumBfCountAll;
    private String sumBfCountYkf;
    private String sumBfCountWkf;
    /** 拜访客户数：全部、已开发、未开发 */
    private String sumClientCountAll;
    private String sumClientCountYkf;
    private String sumClientCountWkf;
    /** 销量、销售额 */
    private String sumSellNum;
    private String sumSellNum2;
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

    public String getSumBfCountAll() {
        return sumBfCountAll;
    }

    public String getSumBfCountYkf() {
        return sumBfCountYkf;
    }

    public String getSumBfCountWkf() {
        return sumBfCountWkf;
    }

    public String getSumClientCountAll() {
        return sumClientCountAll;
    }

    public String getSumClientCountYkf() {
        return sumClientCountYkf;
    }

    public String getSumClientCountWkf() {
        return sumClientCountWkf;
    }

    public String getSumSellNum() {
        return sumSellNum;
    }

    public String getSumSellNum2() {
        return sumSellNum2;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row per employee, as VisitCompersonnelAdapter shows it. It carries only the all-client
     * figures, without the developed and undeveloped split that the totals above have.
     */
    public static class DataBean {
        /**
         * Kept with the row, but VisitCompersonnelAdapter does not display it.
         */
        private String comPersonnelId;
        private String comPersonnelName;
        private String bfCountAll;
        private String clientCountAll;
        private String sellNum;

        public String getComPersonnelId() {
            return comPersonnelId;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getBfCountAll() {
            return bfCountAll;
        }

        public String getClientCountAll() {
            return clientCountAll;
        }

        public String getSellNum() {
            return sellNum;
        }
    }
}
