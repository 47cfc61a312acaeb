/*
 * Holds one loading order's details: its id, a total quantity, and rows that pair an ordered
 * quantity with a real quantity for each goods line. Both types are Serializable.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 装车单明细
 */
public class ZhuangCheDetails implements Serializable {

    private String state;
    private String message;
    private String id;
    /**
     * Total quantity sent as a string; it is not computed from the rows here.
     */
    private String sumNum;
    private List<DetailInfoBean> detailInfo;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getSumNum() {
        return sumNum;
    }

    public List<DetailInfoBean> getDetailInfo() {
        return detailInfo;
    }

    public static class DetailInfoBean implements Serializable {
        private String id;
        private String goodsName;
        /**
         * orderNum and realNum are strings side by side. For example, orderNum "10" and realNum
         * "8" differ by 2, and both must be parsed before comparing.
         */
        private String orderNum;
        private String realNum;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRealNum() {
            return realNum;
        }

    }

}
