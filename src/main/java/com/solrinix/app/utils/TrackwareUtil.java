/*
 * Records a user action (a search or a goods view, with favorite and add-to-cart flags) by sending
 * it to the server's track endpoint as a request whose result nobody reads. The constructor keeps
 * a context, and addList reads the server address and token from SpUtils, checks the connection,
 * fills the request body and fires it through NetUtil with no listener set.
 */
package com.solrinix.app.utils;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * 用户行为记录（浏览、加购物车、收藏、搜索），发送到服务器，不等结果
 */
public class TrackwareUtil {

    private final Context mContext;

    public TrackwareUtil(Context context) {
        // Prefers the application context and falls back to the given context only when
        // getApplicationContext returns null.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * 记录一次行为
     *
     * @param type         0 搜索，1 商品
     * @param source       来源页面，如 "首页"
     * @param sourceDetail 来源位置，如 "限时促销"
     * @param goodsId      商品 id
     * @param comId        公司 id
     * @param collectFlag  1 收藏
     * @param cartFlag     1 加入购物车
     * @param searchText   搜索的文字
     * @param storeStatus  库存状态
     */
    public void addList(int type, String source, String sourceDetail, String goodsId, String comId,
                        int collectFlag, int cartFlag, String searchText, String storeStatus) {
        SpUtils sp = SpUtils.getInstance(mContext);
        String baseUrl = sp.getString("base_url", null);
        // When no base_url is stored or the device reports no connection, the action is dropped
        // without sending it or showing anything.
        if (baseUrl == null || !NetUtil.isNetConnected(mContext)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", sp.getString("token_id", ""));
        params.addBodyParameter("type", String.valueOf(type));
        // nonNull turns each null text argument into an empty string, so a missing value is sent
        // as an empty field.
        params.addBodyParameter("source", nonNull(source));
        params.addBodyParameter("sourceDetail", nonNull(sourceDetail));
        params.addBodyParameter("goodsId", nonNull(goodsId));
        params.addBodyParameter("comId", nonNull(comId));
        params.addBodyParameter("collectFlag", String.valueOf(collectFlag));
        params.addBodyParameter("cartFlag", String.valueOf(cartFlag));
        params.addBodyParameter("searchText", nonNull(searchText));
        params.addBodyParameter("storeStatus", nonNull(storeStatus));
        params.addBodyParameter("dates", DateUtil.getTimeByCalendar());
        // 没有设置监听，结果不处理
        new NetUtil().getNetGetRequest(baseUrl + "/MallTrackAction.do?method=save4App", params);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
