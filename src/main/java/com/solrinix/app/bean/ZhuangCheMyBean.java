/*
 * Builds the payload for submitting loaded quantities: set the loading order id, then add one row
 * per detail line to the list returned by getData.
 */
package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车明细提交的内容（Gson 转成 JSON 发送）：装车单 id 与每行的实装数量
 */
public class ZhuangCheMyBean {

    private String id;
    /**
     * Starts as an empty list with no setter, so getData never returns null and callers add rows
     * straight into it.
     */
    private List<data> data = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public List<data> getData() {
        return data;
    }

    public static class data {
        private String outStoreOrderDetailId;
        private String loadNum;

        /**
         * outStoreOrderDetailId has no getter, so its value leaves the object only through
         * whatever serializes it.
         */
        public void setOutStoreOrderDetailId(String outStoreOrderDetailId) {
            this.outStoreOrderDetailId = outStoreOrderDetailId;
        }

        public String getLoadNum() {
            return loadNum;
        }

        public void setLoadNum(String loadNum) {
            this.loadNum = loadNum;
        }
    }
}
