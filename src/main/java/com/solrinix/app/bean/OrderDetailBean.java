package com.solrinix.app.bean;

import java.util.List;

/**
 * 一张订单的明细行：state（1 成功）、message、result（每行商品、仓库、数量、单价、金额）
 */
public class OrderDetailBean {
    private int state;
    private String message;
    private List<ResultEntity> result;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        private String goodsName;
        private String comWarehouseName;
        private String num;
        private String price;
        private String money;

        public String getGoodsName() {
            return goodsName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }
    }
}
