/*
 * Page of transfer orders for scan-out: totalPage plus rows holding order id, number, sending
 * company, receiving warehouse, date and counts.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓调拨扫描出库（调拨单） 单据列表
 */
public class QzcAllotSaleOutScanBackBean extends StringBaseBean {

    private int totalPage;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String number;
        private String comName;
        private String inComWarehouseName;
        private String dates;
        /**
         * num and leaveNum are ints, so missing values read as 0; QzcAllotSaleScanOutListAdapter
         * shows num minus leaveNum as scanned, e.g. num 10 and leaveNum 4 give 6 / 10.
         */
        private int num;
        private int leaveNum;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getComName() {
            return comName;
        }

        public String getInComWarehouseName() {
            return inComWarehouseName;
        }

        public String getDates() {
            return dates;
        }

        public int getNum() {
            return num;
        }

        public int getLeaveNum() {
            return leaveNum;
        }
    }
}
