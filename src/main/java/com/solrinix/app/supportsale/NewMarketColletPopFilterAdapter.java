/*
 * Shows the grouping dimensions as a list of coloured text cells. Up to two selected positions are
 * drawn in blue with white text; the rest are drawn in light grey with black text.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * 市场汇总的分组维度（"名称+参数"），选中的（至多两个）高亮
 */
public class NewMarketColletPopFilterAdapter extends BaseAdapter {

    private final Activity activity;
    private final String[] items;
    /**
     * Two slots for the selected positions; -1 marks an empty slot and never equals a real
     * position.
     */
    private int[] selectedPosition = {-1, -1};

    public NewMarketColletPopFilterAdapter(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Stores the caller's array, not a copy, and does not refresh the list. The array needs at
     * least two elements because getView reads index 0 and 1.
     */
    public void setSelectedPosition(int[] selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_newmark_filter, parent, false);
        }
        // The cast assumes the root of item_newmark_filter is itself a TextView.
        TextView tv = (TextView) convertView;
        // Only the part before the first "+" is shown, e.g. "Brand+brandId" displays "Brand". A
        // string without "+" is shown whole.
        tv.setText(items[position].split("\\+")[0]);
        boolean selected = position == selectedPosition[0] || position == selectedPosition[1];
        // Both colours are set on every bind so a recycled cell does not keep a previous
        // highlight.
        tv.setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.black));
        tv.setBackgroundColor(activity.getResources().getColor(selected ? R.color.blue : R.color.light_gray));
        return convertView;
    }
}
