package com.solrinix.app.client.bean;

/**
 * 商品（快速下单的商品及购买数量）
 */
public class GoodsBean {

    public static class GoodBean {
        private String goodsName;
        private String price;
        private int buyNumber;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }
    }
}
