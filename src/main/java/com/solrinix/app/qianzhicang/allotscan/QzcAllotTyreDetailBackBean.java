/*
 * Reply for one goods line of a scan-out transfer order: the line's description and counts, plus
 * the tyre numbers already scanned, which QzcAllotSaleOutDetailAdapter lists.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓调拨扫描出库（调拨单） 一条明细已扫的胎号
 */
public class QzcAllotTyreDetailBackBean extends StringBaseBean {

    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    private String detailNum;
    private String detailSendNum;
    /**
     * Same line fields as QzcAllotSaveTyreBackBean, with the scanned list added below.
     */
    private String detailLeaveNum;
    /**
     * No default here: if the reply omits it, getResult returns null.
     */
    private List<ResultBean> result;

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

    public String getDetailLeaveNum() {
        return detailLeaveNum;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One scanned tyre; the adapter displays tyreNum, while tyreNumId is held but not displayed.
     */
    public static class ResultBean implements Serializable {
        private String tyreNum;
        private String tyreNumId;

        public String getTyreNum() {
            return tyreNum;
        }

        public String getTyreNumId() {
            return tyreNumId;
        }
    }
}
