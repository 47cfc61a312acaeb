/*
 * Holds one page of loading documents, with totalPage for paging. Each row gives an id, a number,
 * a date, a total quantity, a warehouse and a client. Both the wrapper and DataBean are
 * Serializable, so a whole page or a single row can be passed on. The rows sit under data rather
 * than result.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 装车单列表
 */
public class LoadCarBean implements Serializable {

    private String state;
    private String message;
    private int totalPage;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String number;
        private String dates;
        /**
         * The total quantity is a string, not a number.
         */
        private String sumNum;
        private String comWarehouseName;
        private String clientName;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getClientName() {
            return clientName;
        }

    }

}
