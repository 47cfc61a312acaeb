/*
 * Holds one page of shelves that a goods line can use: the page count, a canUseNumSign flag
 * string, and the shelf rows. Each row has shelf, warehouse and batch ids and names, plus an
 * available quantity as a String.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.bean.BaseBeanString;

import java.util.List;

/**
 * 某商品可用的暂存架，分页
 */
public class OrderAcceptStorageBean extends BaseBeanString {
    /**
     * An int, so it reads 0 when never set.
     */
    private int totalPage;
    private String canUseNumSign;
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getCanUseNumSign() {
        return canUseNumSign;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String comWarehouseId;
        private String comWarehouseName;
        private String goodsBatchId;
        private String goodsBatchName;
        private String canUseNum;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getComWarehouseId() { return comWarehouseId; }
        public String getComWarehouseName() { return comWarehouseName; }
        public String getGoodsBatchId() { return goodsBatchId; }
        public String getGoodsBatchName() { return goodsBatchName; }
        public String getCanUseNum() { return canUseNum; }
    }
}
