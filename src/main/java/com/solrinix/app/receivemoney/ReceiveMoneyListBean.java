/*
 * Holds one page of a receipt list: the number of pages and the rows of that page. Every row field
 * is kept as a string, including the amount and both flags.
 */
package com.solrinix.app.receivemoney;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 收款单列表，分页
 */
public class ReceiveMoneyListBean extends BaseBeanString {
    /**
     * Total number of pages, sent with each page of rows. A caller can compare its current page
     * against it before asking for the next one.
     */
    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One receipt row. money, dates and both sign fields are plain strings, so reading them as
     * numbers or flags needs a parse first.
     */
    public static class ResultBean {
        private String id;
        private String finishSign;
        private String checkSign;
        private String comName;
        private String dates;
        private String number;
        private String clientName;
        private String comDepartmentName;
        private String comPersonnelName;
        private String money;

        public String getId() { return id; }
        public String getFinishSign() { return finishSign; }
        public String getCheckSign() { return checkSign; }
        public String getComName() { return comName; }
        public String getDates() { return dates; }
        public String getNumber() { return number; }
        public String getClientName() { return clientName; }
        public String getComDepartmentName() { return comDepartmentName; }
        public String getComPersonnelName() { return comPersonnelName; }
        public String getMoney() { return money; }
    }
}
