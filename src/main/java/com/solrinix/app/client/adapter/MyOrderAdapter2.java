/*
 * Reuses MyOrderAdapter unchanged and only passes the activity and order list to its constructor.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;

import com.solrinix.app.bean.OrderBean;

import java.util.List;

/**
 * 我的订单列表（全部、待付款等页）：与 MyOrderAdapter 相同，含其监听接口
 */
public class MyOrderAdapter2 extends MyOrderAdapter {
    public MyOrderAdapter2(Activity activity, List<OrderBean.ResultEntity> list) {
        super(activity, list);
    }
}
