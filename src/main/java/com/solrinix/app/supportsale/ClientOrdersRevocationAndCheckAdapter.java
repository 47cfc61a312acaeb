/*
 * Adapter that shows order detail lines in a ListView, one row per OrderDetailBean.ResultEntity
 * with goods name, warehouse, quantity, unit price and amount. It keeps the caller's list by
 * reference, so a caller that changes that list must call notifyDataSetChanged for the rows to
 * follow.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 订单明细行：商品、仓库、数量、单价、金额
 */
public class ClientOrdersRevocationAndCheckAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<OrderDetailBean.ResultEntity> list;

    public ClientOrdersRevocationAndCheckAdapter(Activity activity, List<OrderDetailBean.ResultEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows and getItem and getView
        // are never reached with a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated only when the ListView has none to hand
        // back.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_order_goods, null);
        }
        // All five fields are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        OrderDetailBean.ResultEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goodsName)).setText(item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_warehouse)).setText(item.getComWarehouseName());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("数量：" + item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("单价：" + item.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("金额：" + item.getMoney());
        return convertView;
    }
}
