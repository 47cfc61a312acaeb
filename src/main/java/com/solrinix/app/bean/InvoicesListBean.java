/*
 * Holds the list of invoices, each a ResultEntity giving client, date, number, staff member,
 * amount, invoice type and status, with an int state and a message. There is no paging field.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 发票列表
 */
public class InvoicesListBean {
    private int state;
    private String message;
    private List<ResultEntity> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /** 一张发票；status "0" 未提交，"1" 已提交，"2" 已审核，"3" 未审核 */
    public static class ResultEntity {
        private String client;
        private String date;
        private String number;
        private String comPersonnel;
        private String money;
        private String jcInvoiceType;
        private String status;

        public String getClient() {
            return client;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnel() {
            return comPersonnel;
        }

        public String getMoney() {
            return money;
        }

        public String getJcInvoiceType() {
            return jcInvoiceType;
        }

        /**
         * The status is a string code, so compare it with string equality; the bean does not check
         * that it is one of the listed values.
         */
        public String getStatus() {
            return status;
        }
    }
}
