/*
 * Backs a list of special-price order lines held as OrdersInfo2. Each row shows name, batch,
 * standard price, stock and quantity, plus an editable apply price. Row actions (add, subtract,
 * tap quantity, delete, price typed) go to a ClientOperationListener by row position, and the
 * listener decides what to change, for example through setGoodsBuyNumber, setGoodsApplyPrice or
 * remove. getTotalBuyNumber and getTotalPrice sum over the whole list.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.solrinix.app.bean.OrdersInfo2;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价申请单的商品行：商品、批次、标准价、申请价（可改）、数量（加减、点按输入）、库存、删除
 */
public class AddSpecialOrdersAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * This list is the adapter's own store. getDataList returns the same object, so outside
     * changes appear after the next notifyDataSetChanged.
     */
    private List<OrdersInfo2> dataList = new ArrayList<>();
    private ClientOperationListener listener;

    /**
     * Each callback receives the row position as bound in getView, never the item itself.
     */
    public interface ClientOperationListener {
        void addNum(int position);

        void subtractNum(int position);

        void editNum(int position);

        void editApplyPrice(int position, String price);

        void delete(int position);
    }

    public AddSpecialOrdersAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setClientOperationListener(ClientOperationListener listener) {
        this.listener = listener;
    }

    public List<OrdersInfo2> getDataList() {
        return dataList;
    }

    public void setDataList(List<OrdersInfo2> list) {
        // Null becomes an empty list, so getCount and the totals never see null.
        dataList = list == null ? new ArrayList<OrdersInfo2>() : list;
        notifyDataSetChanged();
    }

    /**
     * This does not refresh the view, so the caller must call notifyDataSetChanged afterwards.
     */
    public void addData(OrdersInfo2 info) {
        dataList.add(info);
    }

    public void updateDate(int position, OrdersInfo2 info) {
        dataList.set(position, info);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removing shifts later positions down by one. Like addData, this does not refresh the
        // view, so the caller must notify.
        dataList.remove(position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getGoodsBuyNumber(int position) {
        return dataList.get(position).getGoodsAmount();
    }

    public void setGoodsBuyNumber(int position, int number) {
        dataList.get(position).setGoodsAmount(number);
        notifyDataSetChanged();
    }

    /**
     * There is no refresh here, because a refresh would recreate the very row whose field is being
     * typed in.
     */
    public void setGoodsApplyPrice(int position, String price) {
        dataList.get(position).setGoodsPrice(price);
    }

    public int getTotalBuyNumber() {
        int total = 0;
        for (OrdersInfo2 info : dataList) {
            total += info.getGoodsAmount();
        }
        return total;
    }

    /** 申请价 × 数量之和，两位小数 */
    public String getTotalPrice() {
        double total = 0;
        for (OrdersInfo2 info : dataList) {
            // Example: price "12.5" with amount 2 and price "3" with amount 1 give 25 + 3 = 28,
            // returned as "28.00".
            total += Mutils.string2double(info.getGoodsPrice()) * info.getGoodsAmount();
        }
        return String.format("%.2f", total);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OrdersInfo2 getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每次新建行，申请价的输入监听只对应本行
        View row = View.inflate(activity, R.layout.item_special_orders, null);
        OrdersInfo2 info = dataList.get(position);
        ((TextView) row.findViewById(R.id.tv_goodsName)).setText(info.getGoodsName());
        ((TextView) row.findViewById(R.id.tv_pici)).setText("批次：" + info.getPici());
        ((TextView) row.findViewById(R.id.tv_price)).setText("标准价：" + info.getBiaozhunPrice());
        ((TextView) row.findViewById(R.id.tv_stock)).setText("库存：" + info.getStockNumber());
        ((TextView) row.findViewById(R.id.tv_amount)).setText(String.valueOf(info.getGoodsAmount()));
        EditText applyPrice = (EditText) row.findViewById(R.id.et_applyPrice);
        // The text is set before the watcher is added, so filling the field does not call
        // editApplyPrice.
        applyPrice.setText(info.getGoodsPrice());
        applyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The trimmed text is reported on every edit, including an empty string when
                    // the field is cleared.
                    listener.editApplyPrice(position, s.toString().trim());
                }
            }
        });
        // One listener serves all four controls and dispatches on the clicked view's id. Clicks
        // are ignored while no listener is set.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.iv_add) {
                    listener.addNum(position);
                } else if (id == R.id.iv_subtract) {
                    listener.subtractNum(position);
                } else if (id == R.id.tv_amount) {
                    listener.editNum(position);
                } else if (id == R.id.iv_delete) {
                    listener.delete(position);
                }
            }
        };
        row.findViewById(R.id.iv_add).setOnClickListener(click);
        row.findViewById(R.id.iv_subtract).setOnClickListener(click);
        row.findViewById(R.id.tv_amount).setOnClickListener(click);
        row.findViewById(R.id.iv_delete).setOnClickListener(click);
        return row;
    }
}
