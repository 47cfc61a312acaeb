/*
 * Lists the items of one stocking detail, one row each with goods name, storage place and
 * quantity. setDataList keeps the caller's list object itself rather than a copy. Changes the
 * caller later makes to that list therefore appear after the next redraw.
 */
package com.solrinix.app.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.stock.bean.StockDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 备货明细：商品、货位、数量
 */
public class StockDetailsAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts as an empty list so getCount works before data arrives. setDataList must then be
     * given a non-null list, since getCount reads its size.
     */
    private List<StockDetailsBean.ResultBean> mDataList = new ArrayList<>();

    public StockDetailsAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<StockDetailsBean.ResultBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public StockDetailsBean.ResultBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when nothing is recycled. All three texts are reset on each call, so a
            // reused view shows the current item.
            convertView = View.inflate(mContext, R.layout.item_stock_details, null);
        }
        StockDetailsBean.ResultBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_tvGoodsName)).setText(bean.getGoodsName());
        ((TextView) convertView.findViewById(R.id.item_tvStorage)).setText(bean.getStorageName());
        ((TextView) convertView.findViewById(R.id.item_tvNum)).setText(bean.getNum());
        // The quantity is a String, so setText shows it as text rather than treating it as a
        // resource id.
        return convertView;
    }
}
