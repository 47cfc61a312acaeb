/*
 * Holds one inbound-confirmation document as read-only data: header totals, company, date,
 * document number and target warehouse, plus a list of detail lines in details. Every quantity is
 * kept as a String, so callers must convert before doing any arithmetic. Each ResultBean line
 * carries goods, batch and storage ids with their names, and these share field names with
 * MulInstoreConfirmItemBean, the editable row type used on the confirmation screen.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓入库确认 单据详情（details 为明细）
 */
public class InstoreConfirmDetailBean extends StringBaseBean {

    private String sumNum;
    private String sumInStoreNum;
    private String comName;
    private String dates;
    private String numbers;
    private String comWarehouseName;
    private String comWarehouseId;
    /**
     * No default list is assigned, so details stays null unless it is filled in; callers iterating
     * it need a null check.
     */
    private List<ResultBean> details;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumInStoreNum() {
        return sumInStoreNum;
    }

    public String getComName() {
        return comName;
    }

    public String getDates() {
        return dates;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getComWarehouseName() {
        return comWarehouseName;
    }

    public String getComWarehouseId() {
        return comWarehouseId;
    }

    public List<ResultBean> getDetails() {
        return details;
    }

    /**
     * One detail line; num and remainNum are two separate quantity strings with no relation
     * enforced here.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String num;
        private String remainNum;
        private String goodsId;
        private String goodsName;
        private String goodsBatchId;
        private String goodsBatchName;
        private String goodsStorageId;
        private String goodsStorageName;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getGoodsStorageId() {
            return goodsStorageId;
        }

        public String getGoodsStorageName() {
            return goodsStorageName;
        }
    }
}
