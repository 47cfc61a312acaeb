/*
 * Holds the user's coupon list with a string state and a message. Each ResultBean carries the
 * coupon's amount, minimum spend, validity window, name, remarks, type and use status. Every value
 * is a string, including money and dates, and none can be set, so any filtering or formatting has
 * to be done by the caller.
 */
package com.solrinix.app.bean;

import java.util.List;

/** 优惠券列表 */
public class MyRedPackBean {
    private String state;
    private String message;
    private List<ResultBean> result;

    public String getState() {
        return state;
    }
    public String getMessage() {
        return message;
    }
    public List<ResultBean> getResult() {
        return result;
    }

    /** 一张优惠券 */
    public static class ResultBean {
        private String id;
        private String couponsId;
        private String money;
        /** 满数量减、满额减、无门槛 */
        private String couponsTypeProperty;
        private String canUseMinMoney;
        private String couponsRemarkTitle;
        /**
         * The start and stop of the usable period are separate strings, and the bean does no date
         * parsing or range check.
         */
        private String canUseStartDates;
        private String canUseStopDates;
        private String couponsName;
        private String couponsRemark;
        /** 0 未使用 1 已使用 2 已过期 */
        private String useSign;
        /**
         * The goods tied to the coupon, held as a single string.
         */
        private String goodsIdCoupons;

        public String getId() {
            return id;
        }
        public String getCouponsId() {
            return couponsId;
        }
        public String getMoney() {
            return money;
        }
        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }
        public String getCanUseMinMoney() {
            return canUseMinMoney;
        }
        public String getCouponsRemarkTitle() {
            return couponsRemarkTitle;
        }
        public String getCanUseStartDates() {
            return canUseStartDates;
        }
        public String getCanUseStopDates() {
            return canUseStopDates;
        }
        public String getCouponsName() {
            return couponsName;
        }
        public String getCouponsRemark() {
            return couponsRemark;
        }
        public String getUseSign() {
            return useSign;
        }
        public String getGoodsIdCoupons() {
            return goodsIdCoupons;
        }
    }
}
