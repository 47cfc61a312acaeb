/*
 * Builds each server endpoint address by joining the server address saved in SharedPreferences
 * with a fixed action path. Every path names a server action and selects its operation through a
 * "method" query parameter. NetUtil later keeps that query and appends the request's own query
 * parameters after it. The stored address is read on every call, so a new server address takes
 * effect on the next request without a restart.
 */
package com.solrinix.app.utils;

import android.content.Context;

/**
 * 接口地址：服务器地址（SP 中的 base_url）+ 路径
 */
public class Murl {

    /**
     * The path is appended as is and always starts with "/", so the saved base_url must not end
     * with a slash. For example, base "X" and path "/MobilePhoneAction.do?method=getCom" give
     * "X/MobilePhoneAction.do?method=getCom".
     */
    private static String url(Context context, String path) {
        return SpUtils.getInstance(context).getString("base_url", null) + path;
    }

    // ---------- 公共选择数据 ----------

    /** 公司 */
    public static String getCom(Context context) {
        // The methods in this first group all call the same MobilePhoneAction and differ only in
        // the method value, apart from the two client entries below.
        return url(context, "/MobilePhoneAction.do?method=getCom");
    }

    /** 客户 */
    public static String getClient(Context context) {
        return url(context, "/MobilePhoneAction.do?method=getClient");
    }

    /** 客户（装车筛选） */
    public static String getkehu(Context context) {
        // Uses the same path as getClient, so both return an identical address. Callers that
        // filter for loading read the same client list.
        return url(context, "/MobilePhoneAction.do?method=getClient");
    }

    /** 车辆 */
    public static String getComCar(Context context) {
        return url(context, "/MobilePhoneAction.do?method=getComCar");
    }

    /** 仓库 */
    public static String getCangKu(Context context) {
        // The method name on the server is getComWarehouseWithoutPurview, not a getCangKu-like
        // name, so a search for the server method must use that name.
        return url(context, "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview");
    }

    /** 司机 */
    public static String getDriver(Context context) {
        return url(context, "/MobilePhoneAction.do?method=getDriver");
    }

    /** 物流公司 */
    public static String getWl(Context context) {
        return url(context, "/MobilePhoneAction.do?method=getFreightCom");
    }

    // ---------- 发货、装车 ----------

    /** 发货明细列表 */
    public static String getDeliveryDetails(Context context) {
        // The three list and detail calls in this group use phonePagedQuery or
        // phoneSearchOneRecord, on PhoneSendGoodsPositionAction or PhoneLoadCarAction.
        return url(context, "/PhoneSendGoodsPositionAction.do?method=phonePagedQuery");
    }

    /** 装车单列表 */
    public static String getZhuangChe(Context context) {
        return url(context, "/PhoneLoadCarAction.do?method=phonePagedQuery");
    }

    /** 装车单明细 */
    public static String getZhuangCheDetails(Context context) {
        return url(context, "/PhoneLoadCarAction.do?method=phoneSearchOneRecord");
    }

    /** 单个装车单保存装车数量 */
    public static String getSingleLoadCar(Context context) {
        // saveLoadNum saves the quantity for one loading order, and batchLoadCar below does the
        // same for many. Both go to PhoneLoadCarAction.
        return url(context, "/PhoneLoadCarAction.do?method=saveLoadNum");
    }

    /** 批量装车 */
    public static String getPiLaingZhuangChe(Context context) {
        return url(context, "/PhoneLoadCarAction.do?method=batchLoadCar");
    }

    // ---------- 销售任务 ----------

    /** 销售任务完成情况 */
    public static String getTaskDetails(Context context) {
        return url(context, "/PhoneMissionRateAction.do?method=getMissionRate");
    }

    // ---------- 下单促销政策 ----------

    /** 是否显示促销政策按钮 */
    public static String getShowCxzcBt(Context context) {
        // Both order policy addresses go to MobilePhoneOrderAction. The first reports whether the
        // policy button is shown, and the second lists the policies for a product.
        return url(context, "/MobilePhoneOrderAction.do?method=getIsUsePolicy");
    }

    /** 商品可用的促销政策 */
    public static String getCxzc(Context context) {
        return url(context, "/MobilePhoneOrderAction.do?method=getSalesPolicyList");
    }

    // ---------- 商城 ----------

    /** 限时促销商品 */
    public static String getgoodsmore(Context context) {
        return url(context, "/PhoneHomePageAction.do?method=getLimitTimeAndNumGoods");
    }

    /** 取消订单 */
    public static String getcancleOrder(Context context) {
        return url(context, "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClient");
    }

    /** 积分抵扣信息 */
    public static String getUserIntegral(Context context) {
        return url(context, "/MobilePhoneOrderAction.do?method=getUserIntegral");
    }

    /** 支付方式 */
    public static String getPayMethenNew(Context context) {
        return url(context, "/MobilePhoneAction.do?method=getOnLinePaymentModeNew");
    }

    /** 下单可用的红包 */
    public static String selectRedPack(Context context) {
        // All four coupon addresses go to MobilePhoneCouponsAction and differ only in the method:
        // coupons usable for an order, own coupons, the coupon centre, and receiving a coupon.
        return url(context, "/MobilePhoneCouponsAction.do?method=getCanUseCoupons");
    }

    /** 我的红包 */
    public static String getRedPackList(Context context) {
        return url(context, "/MobilePhoneCouponsAction.do?method=pageQueryOfSelf");
    }

    /** 红包中心 */
    public static String getRedPackCenter(Context context) {
        return url(context, "/MobilePhoneCouponsAction.do?method=getCouponsCenter");
    }

    /** 领取红包 */
    public static String addRedPacktoUser(Context context) {
        return url(context, "/MobilePhoneCouponsAction.do?method=receiveCoupons");
    }

    // ---------- 在线支付 ----------

    /** 支付宝 */
    public static String getAlipayUrl(Context context) {
        // Every payment address goes to MobilePhonePayAction, and each payment channel is its own
        // method value. quanminfuPay and quanminfuPay2 are two separate server methods.
        return url(context, "/MobilePhonePayAction.do?method=aliPay");
    }

    /** 微信 */
    public static String getWeiXinPsyUrl(Context context) {
        return url(context, "/MobilePhonePayAction.do?method=weiXinPay");
    }

    /** 收银宝 */
    public static String getShouyinbaoUrl(Context context) {
        return url(context, "/MobilePhonePayAction.do?method=shouyinbaoPay");
    }

    /** 全民付 */
    public static String getQuanminfuUrl(Context context) {
        return url(context, "/MobilePhonePayAction.do?method=quanminfuPay");
    }

    /** 全民付（二） */
    public static String getQuanminfuUrl2(Context context) {
        return url(context, "/MobilePhonePayAction.do?method=quanminfuPay2");
    }

    /** 通联微信小程序支付 */
    public static String tlWxPay(Context context) {
        return url(context, "/MobilePhonePayAction.do?method=tlWxPay");
    }
}
