/*
 * Holds a page of orders awaiting acceptance, with the page count, quantity and amount totals, and
 * the order rows. State and message come from BaseBeanString; OrderAcceptDetailActivity also
 * parses the accept/reject reply into this class and reads only those two.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 订单受理列表：一页订单及合计
 */
public class OrderAcceptBean extends BaseBeanString {
    /**
     * Defaults to 0 when the response omits it.
     */
    private int totalPage;
    /**
     * Totals over the orders, kept as text as received.
     */
    private String sumNum;
    private String sumTotal;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One order row; OrderAcceptAdapter maps endSign "1" to accepted and "2" to rejected.
     */
    public static class ResultBean {
        private String id;
        private String endSign;
        private String number;
        private String dates;
        private String clientName;
        private String comName;
        private String sumNum;
        /**
         * Per-order quantity and amount, shown together in one list cell.
         */
        private String sumTotal;

        public String getId() {
            return id;
        }

        public String getEndSign() {
            return endSign;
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

        public String getComName() {
            return comName;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getSumTotal() {
            return sumTotal;
        }
    }
}
