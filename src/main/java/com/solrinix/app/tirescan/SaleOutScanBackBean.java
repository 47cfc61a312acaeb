/*
 * Response for a page of retail outbound scan orders: a string state, a message, a page count and
 * the orders. Each order has an id and a number, matching the extras SaleOutScanningActivity
 * reads, plus a date, a client and counts.
 */
package com.solrinix.app.tirescan;

import java.io.Serializable;
import java.util.List;

/**
 * 零售出库扫码单列表
 */
public class SaleOutScanBackBean implements Serializable {

    private String state;
    private String message;
    private int totalPage;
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

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String number;
        private String dates;
        private String clientName;
        /**
         * num is a string while sendNum is an int, so the two counts need different handling when
         * compared or shown.
         */
        private String num;
        private int sendNum;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getClientName() {
            return clientName;
        }

        public String getNum() {
            return num;
        }

        public int getSendNum() {
            return sendNum;
        }

    }

}
