/*
 * Fills item_orders_check rows for the order review list. The static bind helper writes number,
 * client, date, quantity, money and review state into any view built from that layout, and other
 * screens reuse it. The static flag decides whether the company name follows the client.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 订单审核列表的行：单号、客户（isDiyId0018 为 "1" 时加公司）、日期、数量、金额、审核状态
 */
public class OrdersCheckAdapter extends BaseAdapter {
    /**
     * Static, so one value is shared by every instance; it must be set before rows bind, and only
     * "1" adds the company.
     */
    public static String isDiyId0018;
    private final Activity activity;
    private final ArrayList<RevocationOrdersBackBean.ResultEntity> list;

    public OrdersCheckAdapter(Activity activity, ArrayList<RevocationOrdersBackBean.ResultEntity> list) {
        this.activity = activity;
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
            convertView = View.inflate(activity, R.layout.item_orders_check, null);
        }
        // The flag is read on every bind, so changing it takes effect on the next refresh.
        bind(convertView, list.get(position), "1".equals(isDiyId0018));
        return convertView;
    }

    /**
     * Expects a row with the six ids of item_orders_check; with showCom the client reads like
     * "A（B）" where B is the company. A checkSign of "1" shows 已审核, and any other value, null
     * included, shows 未审核.
     */
    static void bind(View row, RevocationOrdersBackBean.ResultEntity item, boolean showCom) {
        ((TextView) row.findViewById(R.id.tv_number)).setText("单号：" + item.getNumber());
        ((TextView) row.findViewById(R.id.tv_client)).setText(showCom ? item.getClientName() + "（" + item.getComName() + "）" : item.getClientName());
        ((TextView) row.findViewById(R.id.tv_date)).setText(item.getDates());
        ((TextView) row.findViewById(R.id.tv_num)).setText("数量：" + item.getNum());
        ((TextView) row.findViewById(R.id.tv_money)).setText("金额：" + item.getMoney());
        ((TextView) row.findViewById(R.id.tv_state)).setText("1".equals(item.getCheckSign()) ? "已审核" : "未审核");
    }
}
