/*
 * Holds the reply while queuing for a flash-sale order. A state of 2 means the order is not final
 * yet. After success, result holds the orders in the same shape as
 * FromShopCarOrDetailsOrderBean.ResultBean, but without online-payment and company fields and
 * without setters. clientInternetOrderId appears both at the top level and inside each order.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/** 限时抢购排队的结果：state 1 成功 2 排队中 */
public class QueuingStateBean {
    private int state;
    private String message;
    /**
     * The top-level clientInternetOrderId is separate from the one in each ResultBean, so one
     * reply can carry both.
     */
    private String clientInternetOrderId;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public String getClientInternetOrderId() {
        return clientInternetOrderId;
    }
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * This type has no onLinePaymentModeId, comName or needOnLinePaymentMoney, so code written for
     * the cart-order reply cannot read those values from it.
     */
    public static class ResultBean {
        private String id;
        private String orderDate;
        /**
         * money, number and the goods totals are text, so parse them before doing any arithmetic.
         */
        private String money;
        private String province;
        private String number;
        private String mobile;
        private String city;
        private String clientInternetOrderId;
        private String wxOriginalId;
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }
        public String getOrderDate() {
            return orderDate;
        }
        public String getMoney() {
            return money;
        }
        public String getProvince() {
            return province;
        }
        public String getNumber() {
            return number;
        }
        public String getMobile() {
            return mobile;
        }
        public String getCity() {
            return city;
        }
        public String getClientInternetOrderId() {
            return clientInternetOrderId;
        }
        public String getWxOriginalId() {
            return wxOriginalId;
        }
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * This holds the same four text fields as the cart-order GoodsListBean, but it is a
         * separate type with no setters.
         */
        public static class GoodsListBean {
            private String num;
            private String total;
            private String favourablePrice;
            private String goodsName;

            public String getNum() {
                return num;
            }
            public String getTotal() {
                return total;
            }
            public String getFavourablePrice() {
                return favourablePrice;
            }
            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
