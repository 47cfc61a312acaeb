/*
 * Binds market-summary rows to item_new_market_collect views, showing name, count and money for
 * each entry. The tag chooses whether the first-dimension name is displayed.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.MarketCollectBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 市场汇总的行：tag 1 只有一个维度（名称在 name2），tag 2 两个维度（name1 / name2）
 */
public class NewMarketCollectAdapter extends BaseAdapter {

    private final List<MarketCollectBean.MarketCollectDetail> list;
    private final Activity activity;
    /**
     * 1 shows only name2; 2 also shows name1. Any other value behaves like 1.
     */
    private int tag = 1;

    public NewMarketCollectAdapter(List<MarketCollectBean.MarketCollectDetail> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged for visible rows to
     * pick up the new tag.
     */
    public void setTag(int tag) {
        this.tag = tag;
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
        // Views are recycled, so every field and the visibility of tv_name1 are set on each bind
        // rather than only on inflate.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_new_market_collect, parent, false);
        }
        MarketCollectBean.MarketCollectDetail item = list.get(position);
        TextView name1 = (TextView) convertView.findViewById(R.id.tv_name1);
        // name1's text is set even when hidden, so switching the tag later needs only a refresh.
        name1.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
        name1.setText(item.getName1());
        ((TextView) convertView.findViewById(R.id.tv_name2)).setText(item.getName2());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(item.getMoney());
        return convertView;
    }
}
