/*
 * Saves and loads the product list of the special-price request draft as JSON in SharedPreferences
 * under one key.
 */
package com.solrinix.app.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.OrdersInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价申请单草稿：商品列表以 JSON 存在 SP 中
 */
public class SpecialUtil {

    private static final String KEY = "special_goods_list";

    private final SpUtils spUtils;
    private final Gson gson = new Gson();

    public SpecialUtil(Context context) {
        spUtils = SpUtils.getInstance(context);
    }

    /**
     * 保存的商品；没有时为空列表
     */
    public List<OrdersInfo2> getDataList2() {
        String json = spUtils.getString(KEY, null);
        if (json == null || json.isEmpty()) {
            // A missing or empty value gives a new empty list, so callers can add to the result
            // without a null check.
            return new ArrayList<>();
        }
        try {
            List<OrdersInfo2> list = gson.fromJson(json, new TypeToken<List<OrdersInfo2>>() {
            }.getType());
            // Gson returns null for a stored "null", and any parse error is caught below, so
            // stored data that cannot be read also gives an empty list.
            return list == null ? new ArrayList<OrdersInfo2>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 保存商品；传 null 清空草稿
     */
    public void setDataList2(List<OrdersInfo2> list) {
        if (list == null) {
            // Removing the key means the next read returns an empty list. An empty list passed in
            // is stored as "[]", with the same result.
            spUtils.remove(KEY);
        } else {
            spUtils.putString(KEY, gson.toJson(list));
        }
    }
}
