/*
 * Holds one page of scan-out documents: the page count and one ResultBean per document, which
 * QzcSaleScanOutListAdapter shows as number, client, dates and a scanned-of-total label.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓扫描出库（发货单） 单据列表
 */
public class QzcSaleOutScanBackBean extends StringBaseBean {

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
        private String clientName;
        private String comName;
        private String dates;
        private String num;
        /**
         * An int, unlike num which is a string; the adapter joins both into text, so sendNum 3 and
         * num "10" give "已扫 3 / 10". A missing sendNum reads as 0.
         */
        private int sendNum;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNum() {
            return num;
        }

        public int getSendNum() {
            return sendNum;
        }
    }
}
