/*
 * Holds one coupon-center group for display: the group's id, name, state and share flag, plus two
 * lists of CouponsBean entries. One list is the group's full coupon set and the other is the
 * subset open for claiming. Every scalar is kept as a String with no parsing or checks, so flags,
 * amounts and dates reach callers exactly as they were set. Either list stays null until its
 * setter runs. Getters and setters only read and write fields, so any consistency between the two
 * lists, or between group and coupon fields, is left to callers.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 领券中心实体类（新版本）
 */
public class RedPacketCenterBean2 {

    /**组活动拥有的所有券*/
    private List<CouponsBean> coupons;
    /**活动可领取券*/
    private List<CouponsBean> centerCoupons;
    /**
     * Amount kept as text, not a number; callers that add or compare it must parse it themselves
     * and handle null or non-numeric values.
     */
    private String newUserCouponsMoney;
    /**
     * Group identifier; each CouponsBean also carries its own groupId, and nothing in this class
     * checks that the two match.
     */
    private String groupId;
    private String groupName;
    /**组活动状态 2 已站完 1 抢券中 3 未开抢*/
    private String state;
    /**是否已分享(新人抢券活动)*/
    private String newUserSign;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; null
     * when never set.
     */
    public List<CouponsBean> getCenterCoupons() {
        return centerCoupons;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this bean.
     */
    public void setCenterCoupons(List<CouponsBean> centerCoupons) {
        this.centerCoupons = centerCoupons;
    }

    public String getNewUserCouponsMoney() {
        return newUserCouponsMoney;
    }

    public void setNewUserCouponsMoney(String newUserCouponsMoney) {
        this.newUserCouponsMoney = newUserCouponsMoney;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the raw state text; callers must compare it as a string, e.g.
     * "1".equals(getState()), because no enum or int conversion exists here.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNewUserSign() {
        return newUserSign;
    }

    public void setNewUserSign(String newUserSign) {
        this.newUserSign = newUserSign;
    }

    /**
     * Full coupon set of the group, as opposed to centerCoupons; the two are independent fields,
     * so a coupon may appear in one, both or neither, depending on what was set.
     */
    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }



    /**
     * One coupon's terms as plain strings: dates, limits, flags and amount are unparsed, so date
     * order (for example, receive start before receive stop) and numeric ranges are not enforced.
     * The class is static nested, so instances exist without an enclosing RedPacketCenterBean2.
     */
    public static class CouponsBean {
        /**
         * Group name repeated per coupon, independent of the outer groupName field.
         */
        private String groupName;
        /**有效开始日期*/
        private String canUseStartDates;
        /**可用商品限购数量*/
        private String canUseMin;
        /**优惠券说明*/
        private String couponsRemark;
        /** 优惠券种类 1 现金 2 满就减 3 京车惠*/
        private String couponsTypeProperty;
        /**有效结束日期*/
        private String canUseStopDates;
        /**领取结束日期*/
        private String receiveStopDates;
        /**领取开始日期*/
        private String receiveStartDates;
        /**是否全客户可用*/
        private String isAllClientReceiveSign;
        /**是否线上支付可用*/
        private String onlinePayLimitSign;
        /**商品限购标记*/
        private String goodsLimitSign;
        private String groupId;
        /**券状态*/
        private String couponsState;
        /**优惠券有效天数*/
        private String innerDate;
        /**优惠券id*/
        private String couponsId;
        /**领取完之后显示的提示语*/
        private String couponsRemarkTitle;
        /**券类型*/
        private String couponsTypeName;
        /**面额*/
        private String money;
        /**商品限购数量*/
        private String goodsLimitSum;
        /**优惠券名字*/
        private String couponsName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getCanUseStartDates() {
            return canUseStartDates;
        }

        public void setCanUseStartDates(String canUseStartDates) {
            this.canUseStartDates = canUseStartDates;
        }

        public String getCanUseMin() {
            return canUseMin;
        }

        public void setCanUseMin(String canUseMin) {
            this.canUseMin = canUseMin;
        }

        public String getCouponsRemark() {
            return couponsRemark;
        }

        public void setCouponsRemark(String couponsRemark) {
            this.couponsRemark = couponsRemark;
        }

        /**
         * Returns the type code as text; the values listed on the field are not enforced, so
         * unknown codes pass through unchanged.
         */
        public String getCouponsTypeProperty() {
            return couponsTypeProperty;
        }

        public void setCouponsTypeProperty(String couponsTypeProperty) {
            this.couponsTypeProperty = couponsTypeProperty;
        }

        public String getCanUseStopDates() {
            return canUseStopDates;
        }

        public void setCanUseStopDates(String canUseStopDates) {
            this.canUseStopDates = canUseStopDates;
        }

        public String getReceiveStopDates() {
            return receiveStopDates;
        }

        public void setReceiveStopDates(String receiveStopDates) {
            this.receiveStopDates = receiveStopDates;
        }

        public String getReceiveStartDates() {
            return receiveStartDates;
        }

        public void setReceiveStartDates(String receiveStartDates) {
            this.receiveStartDates = receiveStartDates;
        }

        public String getIsAllClientReceiveSign() {
            return isAllClientReceiveSign;
        }

        public void setIsAllClientReceiveSign(String isAllClientReceiveSign) {
            this.isAllClientReceiveSign = isAllClientReceiveSign;
        }

        public String getOnlinePayLimitSign() {
            return onlinePayLimitSign;
        }

        public void setOnlinePayLimitSign(String onlinePayLimitSign) {
            this.onlinePayLimitSign = onlinePayLimitSign;
        }

        public String getGoodsLimitSign() {
            return goodsLimitSign;
        }

        public void setGoodsLimitSign(String goodsLimitSign) {
            this.goodsLimitSign = goodsLimitSign;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getCouponsState() {
            return couponsState;
        }

        public void setCouponsState(String couponsState) {
            this.couponsState = couponsState;
        }

        public String getInnerDate() {
            return innerDate;
        }

        public void setInnerDate(String innerDate) {
            this.innerDate = innerDate;
        }

        public String getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        /**
         * Face value as text; no currency, scale or rounding is applied here.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Kept apart from goodsLimitSign and canUseMin; this class does not relate the flag to
         * either count.
         */
        public String getGoodsLimitSum() {
            return goodsLimitSum;
        }

        public void setGoodsLimitSum(String goodsLimitSum) {
            this.goodsLimitSum = goodsLimitSum;
        }

        public String getCouponsRemarkTitle() {
            return couponsRemarkTitle;
        }

        public void setCouponsRemarkTitle(String couponsRemarkTitle) {
            this.couponsRemarkTitle = couponsRemarkTitle;
        }

        public String getCouponsTypeName() {
            return couponsTypeName;
        }

        public void setCouponsTypeName(String couponsTypeName) {
            this.couponsTypeName = couponsTypeName;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }
    }

}
