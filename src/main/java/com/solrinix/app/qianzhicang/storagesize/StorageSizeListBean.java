/*
 * Holds one page of storage-capacity rows: a page count plus a list of DataBean entries, each with
 * name, warehouse, capacity, count, free count and rate as strings. No setters or constructor
 * exist, so values only arrive by reflective filling such as JSON parsing.
 */
package com.solrinix.app.qianzhicang.storagesize;

import com.solrinix.app.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 前置仓库容 列表（state 为数字）
 */
public class StorageSizeListBean extends BaseBean {

    /**
     * As an int it reads 0 when the parsed input has no totalPage.
     */
    private int totalPage;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String comWarehouseName;
        private String capacity;
        private String num;
        private String freeNum;
        private String rate;

        public String getName() {
            return name;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getNum() {
            return num;
        }

        public String getFreeNum() {
            return freeNum;
        }

        public String getRate() {
            return rate;
        }
    }
}
