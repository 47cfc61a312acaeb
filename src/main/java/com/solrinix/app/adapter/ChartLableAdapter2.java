/*
 * Lists chart entries with a name, an amount and its share of the total passed to setDataList.
 * Amounts and the total arrive as strings and go through Double.parseDouble, so a null or
 * non-numeric value throws instead of being displayed.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表详情：名称、金额、占总额的百分比
 */
public class ChartLableAdapter2 extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<ChartLableBean> dataList = new ArrayList<>();
    /**
     * This parsed total is the denominator for every row's percentage.
     */
    private double sumMoney;

    public ChartLableAdapter2(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<ChartLableBean> dataList, String sumMoney) {
        this.dataList = dataList;
        // The total is parsed once per data set, not once per row.
        this.sumMoney = Double.parseDouble(sumMoney);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ChartLableBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_chart_lable, parent, false);
        }
        ChartLableBean bean = getItem(position);
        double money = Double.parseDouble(bean.getMoney());
        ((TextView) convertView.findViewById(R.id.item_tvName)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.item_tvMoney)).setText(bean.getMoney());
        ((TextView) convertView.findViewById(R.id.item_tvPercent)).setText(
                sumMoney == 0 ? "0%" : String.format("%.1f%%", money * 100 / sumMoney));
        return convertView;
    }
}
