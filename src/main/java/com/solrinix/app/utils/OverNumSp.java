/*
 * Reads the order settings saved at login from SharedPreferences and returns them as strings, with
 * a default when a setting is missing.
 */
package com.solrinix.app.utils;

import android.content.Context;

/**
 * 登录时保存的下单设置（登录返回的 result 按同名键存入 SP）
 */
public class OverNumSp {

    /** 超库存下单：0 不允许，1 询问是否预订，2 允许 */
    public static final String KEY_OVER_NUM = "over_num";
    /** 业务员能否改价：0 不能 */
    public static final String KEY_CAN_MODIFY_PRICE = "can_modify_price";

    /**
     * 超库存下单设置，没有保存时按 "0"（不允许）
     */
    public static String getOverNum(Context context) {
        return read(context, KEY_OVER_NUM, "0");
    }

    /**
     * 能否修改价格，没有保存时按 "1"（能）
     */
    public static String getCanModifyPrice(Context context) {
        return read(context, KEY_CAN_MODIFY_PRICE, "1");
    }

    /**
     * 数字值在登录时存为 int，其他存为字符串，两种都读
     */
    private static String read(Context context, String key, String def) {
        SpUtils sp = SpUtils.getInstance(context);
        try {
            String value = sp.getString(key, null);
            // A missing value, an empty string and the literal text "null" all count as unset and
            // give the default.
            return value == null || value.isEmpty() || "null".equals(value) ? def : value;
        } catch (ClassCastException e) {
            // SharedPreferences throws ClassCastException when the key holds an int, so the stored
            // int is read instead. For example, 2 gives "2".
            return String.valueOf(sp.getInt(key, 0));
        }
    }
}
