/*
 * Lists regions, one FilterResultEntity per row, showing the name and the customer count with 家
 * appended. The adapter owns its list. Calling clear then addDataList replaces the contents,
 * addDataList alone appends, and each call refreshes the view. A tap on a row goes to
 * OnItemClickListener with that row's position, which the caller can pass to getItem.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户分布：一个地区一行（名称、客户数），点击一行进入下一级
 */
public class ClientInfoTotalAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * Only clear and addDataList change this list.
     */
    private final List<FilterConditionBackBean.FilterResultEntity> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ClientInfoTotalAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> list) {
        // A null list adds nothing but still refreshes the view.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public FilterConditionBackBean.FilterResultEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_client_info_total, parent, false);
        }
        FilterConditionBackBean.FilterResultEntity item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(item.getNum() + "家");
        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
