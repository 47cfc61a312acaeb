/*
 * Binds client rows in a RecyclerView, and the title passed in decides how the date line is
 * labelled. The list is held by reference. The Holder looks up its four text views once, so
 * binding only sets text.
 */
package com.solrinix.app.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.client.bean.LoseClientBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 流失/活跃/新增客户列表：客户、公司，及按标题的日期（最后下单 / 建档）、单数、金额
 */
public class LoseClientAdapter extends RecyclerView.Adapter<LoseClientAdapter.Holder> {
    private final List<LoseClientBean.ResultBean> list;
    private final String title;

    public LoseClientAdapter(List<LoseClientBean.ResultBean> list, String title) {
        this.list = list;
        this.title = title;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lose_client, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        LoseClientBean.ResultBean bean = list.get(position);
        h.tvClientName.setText(bean.getClientName());
        h.tvComName.setText(bean.getComName());
        // Only the exact title "新增客户" gets the creation-date label; every other title, including
        // null, gets the last-order label.
        String dateLabel = "新增客户".equals(title) ? "建档日期：" : "最后下单：";
        // A null date shows "无" instead of the word null.
        h.tvDates.setText(dateLabel + (bean.getDates() == null ? "无" : bean.getDates()));
        // The order count and amount share one line: 3 orders worth 120.5 give "订单3笔  ￥120.5".
        h.tvMoney.setText("订单" + bean.getOrderNum() + "笔  ￥" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvClientName, tvComName, tvDates, tvMoney;

        Holder(View v) {
            super(v);
            tvClientName = v.findViewById(R.id.tv_clientName);
            tvComName = v.findViewById(R.id.tv_comName);
            tvDates = v.findViewById(R.id.tv_dates);
            tvMoney = v.findViewById(R.id.tv_money);
        }
    }
}
