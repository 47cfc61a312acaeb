/*
 * Wraps the "config" SharedPreferences file of the application context. It holds login data,
 * settings, a Base64-encoded serialized server list and a JSON draft of visit goods.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.app.bean.IPOrPortBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * SharedPreferences 的封装，保存登录信息和各种设置
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    public static final String freightComId = "freightComId";
    public static final String freightComName = "freightComName";
    public static final String ChuKunumber = "ChuKunumber";
    public static final String WuLiuwanhao = "WuLiuwanhao";
    /** 商城下单：留言页的结果标记、正在支付的订单 id 和支付方式 id */
    public static final String isOk = "isOk";
    public static final String payOrderId = "payOrderId";
    public static final String zhiFuID = "zhiFuID";
    /** 正在支付的订单页（11 全部，22 待付款），支付结果的 MessageEvent 据此送到该页 */
    public static int orderFragment;

    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        // Each call creates a new wrapper, but every wrapper uses the same application-wide file.
        // Values written through one wrapper are seen by all others.
        return new SpUtils(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // Every write uses commit, which writes synchronously on the calling thread. Its success
        // result is ignored.
        sp.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 按值的类型保存
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            // Types other than Boolean and Integer are stored as text. For example, a Long 5 is
            // saved as "5" and read back only with getString. A null value is passed to putString,
            // and SharedPreferences treats that as removing the key.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    /**
     * 服务器地址列表序列化为字符串
     */
    public static String SceneList2String(List<IPOrPortBean> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(list);
        out.close();
        // The list is stored with Java serialization, so its element class must stay Serializable
        // and compatible with what String2SceneList reads back. Base64.DEFAULT output includes
        // line breaks.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    @SuppressWarnings("unchecked")
    public static List<IPOrPortBean> String2SceneList(String s) throws Exception {
        // Text that is not valid Base64 or not a serialized list throws an exception, which goes
        // to the caller.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)));
        try {
            return (List<IPOrPortBean>) in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * 未完成拜访的物品明细（草稿）
     */
    public List<AddVisitGoodsBean> getListString() {
        String json = sp.getString("visit_goods_list", "");
        // Returns null, not an empty list, when no draft is saved. Callers must check for null.
        return json.isEmpty() ? null : new Gson().<List<AddVisitGoodsBean>>fromJson(json, new TypeToken<List<AddVisitGoodsBean>>() {
        }.getType());
    }

    public void putListString(List<AddVisitGoodsBean> list) {
        putString("visit_goods_list", new Gson().toJson(list));
    }
}
