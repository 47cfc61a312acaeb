/*
 * Reply to a delete-by-tyre-number request; when several records match, result lists them for
 * QzcAllotSaleOutDeleteAdapter to show one per row.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓调拨扫描出库（调拨单） 按胎号删除：1 已删，2 多条待选
 */
public class QzcAllotSaleOutDeleteTyreBean extends StringBaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String number;
        private String clientName;
        private String goodsName;
        private String tyreNum;
        /**
         * Not shown by QzcAllotSaleOutDeleteAdapter, which displays tyreNum; rows listed together
         * can share that tyreNum.
         */
        private String tyreNumId;

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public String getTyreNumId() {
            return tyreNumId;
        }
    }
}
