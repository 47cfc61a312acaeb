/*
 * Holds the coupons offered in the claim center, with state and message. Each ResultBean gives a
 * coupon's id, name, amount, minimum spend, claim period and claim state, all read-only.
 */
package com.solrinix.app.bean;

import java.util.List;

/** 领券中心的优惠券 */
public class RedPacketCenterBean {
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

    /** couponsState 0 可领 1 已领 2 未开始 */
    public static class ResultBean {
        /**
         * A long, so the id is carried as a number rather than text.
         */
        private long couponsId;
        private String couponsName;
        private String money;
        private String couponsTypeProperty;
        /**
         * Minimum spend and amount stay as strings, so callers parse them before comparing.
         */
        private String canUseMinMoney;
        /**
         * Claim start and stop dates are kept as raw strings; this class does not check that one
         * falls before the other.
         */
        private String receiveStartDates;
        private String receiveStopDates;
        /**
         * An int code, so callers compare it as a number to 0, 1 or 2.
         */
        private int couponsState;

        public long getCouponsId() {
            return couponsId;
        }
        public String getCouponsName() {
            return couponsName;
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
        public String getReceiveStartDates() {
            return receiveStartDates;
        }
        public String getReceiveStopDates() {
            return receiveStopDates;
        }
        public int getCouponsState() {
            return couponsState;
        }
    }
}
