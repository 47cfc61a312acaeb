/*
 * Response of the outbound-order detail query: a string state, a message and the detail lines.
 * SaleOutScanningActivity accepts it only when state is "1". It then sums detailNum over all lines
 * as the count to scan and detailSendNum as the count already scanned, and sends the selected
 * line's detailId when saving a tyre number.
 */
package com.solrinix.app.tirescan;

import java.io.Serializable;
import java.util.List;

/**
 * 出库单的明细行及已扫胎数
 */
public class OrderDetailBackBean implements Serializable {

    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String detailId;
        private String goodsName;
        private String comWarehouseName;
        private String comStorageName;
        private String goodsBatchName;
        /**
         * Both counts are strings that the scanning screen parses with Integer.parseInt; a null or
         * non-integer value there makes the whole load fail as a data error.
         */
        private String detailNum;
        private String detailSendNum;

        public String getDetailId() {
            return detailId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getDetailNum() {
            return detailNum;
        }

        public String getDetailSendNum() {
            return detailSendNum;
        }

    }

}
