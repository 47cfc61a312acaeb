/*
 * Shows allocation review entries, one DataBean per row. Each row has a number, the source and
 * target warehouses joined by an arrow, a date, a quantity and a review state, and rows are
 * recycled through convertView.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AllocationCheckBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 调拨审核列表的行：单号、调出仓 → 调入仓、日期、数量、审核状态
 */
public class AllocationCheckAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so the caller changes it and then calls notifyDataSetChanged.
     */
    private final List<AllocationCheckBean.DataBean> list;

    public AllocationCheckAdapter(Context context, List<AllocationCheckBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_orders_check, null);
        }
        AllocationCheckBean.DataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("单号：" + item.getNumber());
        ((TextView) convertView.findViewById(R.id.tv_client)).setText(item.getOutWarehouseName() + " → " + item.getInWarehouseName());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getDates());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("数量：" + item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_state)).setText("1".equals(item.getCheckSign()) ? "已审核" : "未审核");
        return convertView;
    }
}
