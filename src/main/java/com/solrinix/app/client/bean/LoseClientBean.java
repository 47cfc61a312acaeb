/*
 * Holds one page of a lost, active or new client list, with paging totals.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * 流失/活跃/新增客户列表
 */
public class LoseClientBean {
    /**
     * state is a String here, unlike the int state in most sibling beans.
     */
    private String state;
    private String message;
    /**
     * totalPage is an int that can be compared with a page counter directly, while totalCount is
     * text and must be parsed.
     */
    private int totalPage;
    private String totalCount;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One client row. orderNum and money are text, and dates is not checked against any format
     * here.
     */
    public static class ResultBean {
        private String clientName;
        private String comName;
        private String dates;
        private String orderNum;
        private String money;

        public String getClientName() {
            return clientName;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getMoney() {
            return money;
        }
    }
}
