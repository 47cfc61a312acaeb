/*
 * Feeds a ListView with the replies of one follow-up record, one row per reply showing operator,
 * date and content. The adapter owns its own list: setDataList copies the caller's entries, clear
 * empties the list, and each then triggers a redraw.
 */
package com.solrinix.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回访记录的回复列表
 */
public class SearchOperatorAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Never replaced, only cleared and refilled. Later changes to a list passed into setDataList
     * do not alter the rows shown.
     */
    private final List<SearchOperatorBean.DetailsBean> dataList = new ArrayList<>();

    public SearchOperatorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all rows with a copy of list. The list must not be null, because ArrayList.addAll
     * reads it.
     */
    public void setDataList(List<SearchOperatorBean.DetailsBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SearchOperatorBean.DetailsBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list rather than a
        // particular reply.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. All three texts are set on every call,
        // so a reused view always shows the current reply.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_operator, parent, false);
        }
        SearchOperatorBean.DetailsBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_tvName)).setText(item.getOperatorName());
        ((TextView) convertView.findViewById(R.id.item_tvDate)).setText(item.getDates());
        ((TextView) convertView.findViewById(R.id.item_tvContent)).setText(item.getContent());
        return convertView;
    }
}
