/*
 * Response shape for a page of three-packs identification documents: a state code, a message, a
 * total count string, a page count and the documents, each with its goods lines. It has only
 * getters, so its fields are filled by whatever deserializes it. It and its nested types implement
 * Serializable, so they can be put into an Intent or a Bundle.
 */
package com.solrinix.app.threepacksidentify;

import java.io.Serializable;
import java.util.List;

/**
 * 三包鉴定单列表
 */
public class ThreepacksIdentifyBackBean implements Serializable {

    /**
     * state is an int here, while OrderDetailBackBean and SaleOutScanBackBean declare it as a
     * String.
     */
    private int state;
    private String message;
    private String sumNum;
    private int totalPage;
    private List<ResultEntity> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getSumNum() {
        return sumNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One document; its number, status, dates, comName and clientName are the same fields that a
     * type 1 row of MultipleThreePacksIdentifyItemBean displays.
     */
    public static class ResultEntity implements Serializable {
        private String id;
        private String status;
        private String dates;
        private String comName;
        private String clientName;
        private String number;
        private List<GoodsEntity> details;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getDates() {
            return dates;
        }

        public String getComName() {
            return comName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getNumber() {
            return number;
        }

        public List<GoodsEntity> getDetails() {
            return details;
        }


        public static class GoodsEntity implements Serializable {
            private String num;
            private String goodsName;

            public String getNum() {
                return num;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }
    }

}
