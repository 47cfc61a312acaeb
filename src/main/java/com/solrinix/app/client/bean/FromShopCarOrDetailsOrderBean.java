/*
 * Holds the reply to placing an order from the cart or from an item page. result contains one
 * ResultBean per company, and each ResultBean lists its ordered goods in goodsList. Most order
 * fields have setters, so a caller can fill or edit an order before showing it.
 * QueuingStateBean.ResultBean has a similar shape but is a separate type, so the two cannot be
 * swapped.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/** 下单的结果：每个公司一张订单 */
public class FromShopCarOrDetailsOrderBean {
    private int state;
    private String message;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public List<ResultBean> getResult() {
        return result;
    }

    /** 一张订单 */
    public static class ResultBean {
        private String id;
        /**
         * money and needOnLinePaymentMoney are separate text fields, so the total and the amount
         * still to be paid online can differ.
         */
        private String money;
        private String number;
        /**
         * clientInternetOrderId and wxOriginalId are kept with each order, so every company's
         * order has its own values.
         */
        private String clientInternetOrderId;
        private String wxOriginalId;
        private String onLinePaymentModeId;
        private String comName;
        private String needOnLinePaymentMoney;
        /**
         * The order date, province, city and mobile are plain text with no format enforced here.
         */
        private String orderDate;
        private String province;
        private String mobile;
        private String city;
        /**
         * The list can be replaced through setGoodsList, and it holds the same reference that is
         * passed in.
         */
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getNumber() {
            return number;
        }
        public void setNumber(String number) {
            this.number = number;
        }
        public String getClientInternetOrderId() {
            return clientInternetOrderId;
        }
        public void setClientInternetOrderId(String clientInternetOrderId) {
            this.clientInternetOrderId = clientInternetOrderId;
        }
        public String getWxOriginalId() {
            return wxOriginalId;
        }
        public void setWxOriginalId(String wxOriginalId) {
            this.wxOriginalId = wxOriginalId;
        }
        public String getOnLinePaymentModeId() {
            return onLinePaymentModeId;
        }
        public String getComName() {
            return comName;
        }
        public String getNeedOnLinePaymentMoney() {
            return needOnLinePaymentMoney;
        }
        public String getOrderDate() {
            return orderDate;
        }
        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }
        public String getProvince() {
            return province;
        }
        public void setProvince(String province) {
            this.province = province;
        }
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /** 订单中的一个商品 */
        public static class GoodsListBean {
            private String num;
            private String total;
            private String favourablePrice;
            private String goodsName;

            public String getNum() {
                return num;
            }
            public void setNum(String num) {
                this.num = num;
            }
            public String getTotal() {
                return total;
            }
            public void setTotal(String total) {
                this.total = total;
            }
            public String getFavourablePrice() {
                return favourablePrice;
            }
            public void setFavourablePrice(String favourablePrice) {
                this.favourablePrice = favourablePrice;
            }
            public String getGoodsName() {
                return goodsName;
            }
            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
