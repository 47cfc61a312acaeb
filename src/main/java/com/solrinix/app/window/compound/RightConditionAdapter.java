/*
 * Feeds the right list of the compound filter window. Each row shows an entry's name and a
 * checkbox that mirrors the entry's check flag. Callers fill the adapter's own list with clear and
 * addDataList. The check flags are changed on the entry objects themselves, so they are shared
 * with whoever holds those entries. A row click only reports the row's position to the listener;
 * the adapter never toggles a flag on its own, so the listener must call setCheckState.
 */
package com.solrinix.app.window.compound;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合筛选窗口右侧的可勾选条件值列表；点击一行交给 OnItemClickListener（带列表下标）
 */
public class RightConditionAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Activity mActivity;
    /**
     * The list object belongs to the adapter and is never replaced. addDataList copies references
     * into it, so the entries are shared with the caller but this list is not.
     */
    private final List<FilterConditionBackBean.FilterResultEntity> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public RightConditionAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> list) {
        // A null list adds nothing but still refreshes the view.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearCheckState() {
        for (FilterConditionBackBean.FilterResultEntity entity : mDataList) {
            entity.setCheckFlag(false);
        }
        notifyDataSetChanged();
    }

    public void setCheckState(int position, boolean check) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        mDataList.get(position).setCheckFlag(check);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_condition_right, null);
        }
        FilterConditionBackBean.FilterResultEntity entity = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_filter)).setText(entity.getName());
        ((CheckBox) convertView.findViewById(R.id.cb_filter_right)).setChecked(entity.isCheckFlag());
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
