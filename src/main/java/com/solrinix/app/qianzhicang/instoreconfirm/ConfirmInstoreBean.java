/*
 * Request body for confirming stock-in: the main order id, a source marker, and one entry per
 * goods line with quantity, batch and storage location. Every field has a setter so a screen can
 * build the body before serialising it; nothing here checks the values.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import java.io.Serializable;
import java.util.List;

/**
 * 前置仓入库确认 提交内容（Gson 转为 JSON）
 */
public class ConfirmInstoreBean {

    private String mainId;
    private String source;
    /**
     * No initial list; until setDetails is called the field is null, and Gson by default leaves
     * null fields out of the JSON.
     */
    private List<DetailsBean> details;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {
        private String id;
        /**
         * Quantity as text; the server receives exactly the string set here, so any formatting is
         * up to the caller.
         */
        private String num;
        private String goodsBatchId;
        private String comStorageId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }
    }
}
