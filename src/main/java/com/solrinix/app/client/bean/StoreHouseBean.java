/*
 * Page of shipment detail rows returned by the server: state and message report the outcome,
 * totalPage gives the page count for paging through the list, and data holds this page's rows.
 * Both the outer class and DataBean are Serializable, so the whole page or a single row can be
 * passed between screens.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发货明细列表
 */
public class StoreHouseBean implements Serializable {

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

    /**
     * One shipment row; every value, including num, fileCount and the freight money, is a string,
     * so numeric use needs parsing.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String outStoreId;
        private String outStoreNumber;
        private String dates;
        private String clientName;
        private String num;
        private String fileCount;
        private String selfFreightMoney;
        /**
         * freightMoneySign is a string flag alongside selfFreightMoney and freightComName; this
         * class does not interpret its values.
         */
        private String freightMoneySign;
        private String freightComName;

        public String getId() {
            return id;
        }

        public String getOutStoreId() {
            return outStoreId;
        }

        public String getOutStoreNumber() {
            return outStoreNumber;
        }

        public String getDates() {
            return dates;
        }

        public String getClientName() {
            return clientName;
        }

        public String getNum() {
            return num;
        }

        public String getFileCount() {
            return fileCount;
        }

        public String getSelfFreightMoney() {
            return selfFreightMoney;
        }

        public String getFreightMoneySign() {
            return freightMoneySign;
        }

        public String getFreightComName() {
            return freightComName;
        }

    }

}
