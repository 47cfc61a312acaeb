/*
 * Feeds the order revocation list. Rows are bound through OrdersCheckAdapter.bind, so they look
 * like the review list. remove lets a registered listener react to a row before it is dropped and
 * the list refreshes.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrinix.app.bean.RevocationOrdersBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

/**
 * 订单撤销列表的行（与审核列表同样的单号、客户、日期、数量、金额、状态）；行被撤销移除前通知 RemoveListener
 */
public class OrdersRevocationAdapter extends BaseAdapter {
    /**
     * A separate static from OrdersCheckAdapter.isDiyId0018; setting one does not affect the
     * other.
     */
    public static String isDiyId0018;
    private final Activity activity;
    private final ArrayList<RevocationOrdersBackBean.ResultEntity> list;
    private RemoveListener removeListener;

    /**
     * Called with the position of the row about to be removed, while it is still in the list.
     */
    public interface RemoveListener {
        void removeFinish(int position);
    }

    public OrdersRevocationAdapter(Activity activity, ArrayList<RevocationOrdersBackBean.ResultEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /** 移除一行：先让调用方据此改合计，再从列表删去 */
    public void remove(int position) {
        // The listener runs before the removal so it can still read list.get(position), e.g. to
        // subtract that order's money from a total.
        if (removeListener != null) {
            removeListener.removeFinish(position);
        }
        // Later rows shift down one index; a position outside the list throws
        // IndexOutOfBoundsException.
        list.remove(position);
        notifyDataSetChanged();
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
        // Same row layout and binding as the review list, driven by this class's own flag.
        OrdersCheckAdapter.bind(convertView, list.get(position), "1".equals(isDiyId0018));
        return convertView;
    }
}
