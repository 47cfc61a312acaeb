/*
 * Fills order-style rows for the outbound-stock list using the item_orders_check layout. Each row
 * gets number, client, date, quantity, money and review state. Taps on a row go to a listener the
 * screen sets, together with the row's position and view.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.OutStorageBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 出库单列表的行：单号、客户、日期、数量、金额、审核状态；点击行交给 OnItemClickListener
 */
public class OutStorageAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<OutStorageBackBean.ResultEntity> list;
    /**
     * Optional; while null, tapping a row does nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);

        void onCheckClick(int position, View itemView);
    }

    public OutStorageAdapter(Activity activity, List<OutStorageBackBean.ResultEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_orders_check, null);
        }
        // Client name is shown without a company, unlike the order adapters.
        OutStorageBackBean.ResultEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("单号：" + item.getNumber());
        ((TextView) convertView.findViewById(R.id.tv_client)).setText(item.getClientName());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getDates());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("数量：" + item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("金额：" + item.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText("1".equals(item.getCheckSign()) ? "已审核" : "未审核");
        // A final copy so the anonymous listener can reach the row; it is the same view as the
        // clicked v.
        final View row = convertView;
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after the rows are drawn still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(position, row);
                }
            }
        });
        return convertView;
    }
}
