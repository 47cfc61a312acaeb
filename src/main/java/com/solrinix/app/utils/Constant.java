package com.solrinix.app.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时常量
 */
public class Constant {

    /** DownloadService 下载新版本的任务 id */
    public static long DOWN_ID;

    /*
     * 商城的设置：ClientHomeActivity 打开时从服务器的 getMallSettings 读取
     */
    /** 微信开放平台的 AppID 与小程序原始 id */
    public static String WXAPPID = "";
    public static String WXORIGINALID = "";
    /** 是否开发票、加急 ("1" 开) */
    public static String INVOICE_SIGN = "0";
    public static String URGENT_SGIN = "0";
    /** 是否显示出货仓库、商品批次 */
    public static String SHOWCOMEWAREHOUSE = "0";
    public static String ISSHOWGOODSBATCHSORT = "0";
    /** 对账单权限：SEARCH_MENU_SIGN 为 "1" 时查 SEARCH_MENU 中的菜单 id */
    public static String SEARCH_MENU_SIGN = "0";
    public static List<String> SEARCH_MENU = new ArrayList<>();
    /** 运费计算 "0" 不计算 */
    public static String isCalculateFreight = "0";
    /** 下单必须选送货方式、是否用优惠券 */
    public static String ORDER_SEND_MODE = "0";
    public static String ORDER_COUPON = "1";
    /** 通联小程序支付、新版车型查询、限时促销背景、预估到手价 */
    public static String ISUSETLWXPAY = "0";
    public static String CARTYPENEWS = "0";
    public static String LIMITED_BG_SIGN = "0";
    public static String ISSHOWESTIMATEDPRICE = "0";
    /** 上架应用商店的版本（隐藏详情页） */
    public static boolean UP_APPSTORE = false;
    /** 本机保存选择历史（如物流公司）所用的用户键 */
    public static String USERNAME = "";
    /** 考勤打卡是否必须拍照（"1" 必须） */
    public static String ATTENDANCE_PHOTO = "1";

    /** "1": the user's department is fixed (收款使用余额 locks the department filter) */
    public static String deptSetting;
}
