/*
 * Nests the row type two levels deep, WareHousingDetailsBean.DataBean.DetailsBean, with no fields
 * at either outer level.
 */
package com.solrinix.app.bean;

/**
 * 入库单详情
 */
public class WareHousingDetailsBean {

    public static class DataBean {

        /** 入库的一行货品：数量、单价、金额 */
        public static class DetailsBean {
            /**
             * Quantity, price and amount are separate strings; nothing here checks that money
             * equals num times price, for example 3 × 2.50 = 7.50.
             */
            private String goodsName;
            private String num;
            private String price;
            private String money;

            public String getGoodsName() {
                return goodsName;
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
}
