/*
 * Binds a list of AddVisitGoodsBean rows to ListView items that show a goods description, sale
 * figures and stock figures, and reports taps on a row's delete view to the registered
 * OnDelteInterface by position. The list is held by reference: setDataList swaps it in and
 * getDataList returns the same object. Neither setter calls notifyDataSetChanged, so a caller that
 * changes the data must do so itself.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访物品明细列表（只读），每行可删除
 */
public class VisitGoodsListAdapter extends BaseAdapter {

    /**
     * Callback for the delete view; it receives the adapter position of the row whose delete view
     * was tapped.
     */
    public interface OnDelteInterface {
        void onDelteItem(int postion);
    }

    private final Activity activity;
    /**
     * Starts empty so getCount returns 0 before any data is set; a list given to setDataList must
     * not be null, since getCount and getView read it directly.
     */
    private List<AddVisitGoodsBean> dataList = new ArrayList<>();
    private OnDelteInterface onDelteInterface;

    public VisitGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDataList(List<AddVisitGoodsBean> dataList) {
        this.dataList = dataList;
    }

    public List<AddVisitGoodsBean> getDataList() {
        return dataList;
    }

    public void setOnDelteItem(OnDelteInterface onDelteInterface) {
        this.onDelteInterface = onDelteInterface;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public AddVisitGoodsBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; passing parent with attachToRoot false
        // keeps the row's layout params without adding it to the parent.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_visit_goods_list, parent, false);
        }
        AddVisitGoodsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods)).setText(join(item.getTypeName(), item.getTagName(),
                item.getUseName(), item.getFactoryName()));
        ((TextView) convertView.findViewById(R.id.tv_sale)).setText("销售：" + text(item.getNum()) + "条 / ￥" + text(item.getMoney()));
        ((TextView) convertView.findViewById(R.id.tv_store)).setText("库存：" + text(item.getStoreNum()) + "条 / ￥" + text(item.getStoreMoney()));
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for; with no callback registered a tap does
        // nothing.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelteInterface != null) {
                    onDelteInterface.onDelteItem(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Shows a missing or empty amount as 0, e.g. a null num with money "12" renders 销售：0条 / ￥12.
     */
    private static String text(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    /**
     * Joins the non-empty parts with single spaces and skips null or empty ones, so no double
     * spaces appear; e.g. ("A", null, "", "B") gives "A B", and all-empty parts give "".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null && !p.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(p);
            }
        }
        return sb.toString();
    }
}
