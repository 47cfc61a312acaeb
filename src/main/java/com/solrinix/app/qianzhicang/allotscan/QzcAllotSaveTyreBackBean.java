/*
 * Reply after saving one scanned tyre: the updated goods line with its warehouse, storage, batch
 * and the line's total, sent and remaining counts.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;

/**
 * 前置仓调拨扫描出库（调拨单） 保存一个胎号后的明细
 */
public class QzcAllotSaveTyreBackBean extends StringBaseBean {

    private String goodsName;
    private String comWarehouseName;
    private String comStorageName;
    private String goodsBatchName;
    private String detailNum;
    private String detailSendNum;
    /**
     * All three counts are strings, so comparing them needs parsing first.
     */
    private String detailLeaveNum;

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
}
