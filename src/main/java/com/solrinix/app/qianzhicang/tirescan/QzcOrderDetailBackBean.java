/*
 * Holds one scan-out document's detail lines and its counts num, sendNum and leaveNum, all as
 * strings. QzcSaleScanningAdapter binds each ResultBean to a row and colours it blue when
 * detailSendNum equals detailNum, orange otherwise.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓扫描出库（发货单） 一张单据的明细与扫描数
 */
public class QzcOrderDetailBackBean extends StringBaseBean {

    private String num;
    private String sendNum;
    private String leaveNum;
    private List<ResultBean> result;

    public String getNum() {
        return num;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * detailId is not bound to any view by the adapter; it stays on the item to tell detail lines
     * apart.
     */
    public static class ResultBean implements Serializable {
        private String detailId;
        private String goodsName;
        private String comWarehouseName;
        private String comStorageName;
        private String goodsBatchName;
        /**
         * Compared with detailSendNum by exact string equality in QzcSaleScanningAdapter, so "5"
         * and "5.0" count as different and the row stays orange.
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
