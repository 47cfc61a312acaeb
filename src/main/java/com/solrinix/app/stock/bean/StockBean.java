/*
 * Holds one page of the outbound stocking list. It carries the request's int state and message,
 * the page number and page count, and order rows. Each order row is described entirely by strings,
 * including its total quantity and stocking flag.
 */
package com.solrinix.app.stock.bean;

import java.util.List;

/**
 * 备货列表（出库单）
 */
public class StockBean {

    private int state;
    private String message;
    private int totalPage;
    /**
     * Together with totalPage, this lets a caller tell whether a further page can be asked for:
     * one exists while pageNo is below totalPage.
     */
    private int pageNo;
    private List<DataEntity> data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String number;
        private String dates;
        private String clientName;
        /**
         * The total quantity arrives as a string and must be parsed before any arithmetic.
         */
        private String sumNum;
        private String sendMode;
        private String freightcom;
        /** ""/"0" 未备货，"1" 备货中，"2" 已备货 */
        private String choiceSign;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getClientName() {
            return clientName;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getSendMode() {
            return sendMode;
        }

        public String getFreightcom() {
            return freightcom;
        }

        public String getChoiceSign() {
            return choiceSign;
        }
    }
}
