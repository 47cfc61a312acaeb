/*
 * Shows promotion sessions as a strip of cells, each with a start time and a state found by
 * comparing the bean's now, start and stop strings. One index marks the highlighted session.
 * setDataList pulls it back to 0 when it falls outside the new list, and getSelectItemState
 * reports that session's state. Cell clicks go to the listener with their position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.client.bean.PromotionBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时促销的场次条：每场的开始时刻和状态（即将开抢、抢购中、抢购结束），选中的一场高亮
 */
public class TimeSlotAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    /**
     * Replaced by reference in setDataList; getDataList returns the same list.
     */
    private List<PromotionBean> dataList = new ArrayList<>();
    private int selectItemIndex;
    private OnItemClickListener listener;

    public TimeSlotAdapter(Context context) {
        this.context = context;
    }

    public List<PromotionBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<PromotionBean> dataList) {
        this.dataList = dataList;
        // Index 3 with a new list of size 2 resets to 0; an index that is still in range is kept.
        if (selectItemIndex >= dataList.size()) {
            selectItemIndex = 0;
        }
        notifyDataSetChanged();
    }

    public void setSelectItemIndex(int selectItemIndex) {
        // Not range-checked here, though getSelectItemState and getView index with it.
        this.selectItemIndex = selectItemIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 选中场次的状态；没有场次时为空 */
    public String getSelectItemState() {
        return dataList.isEmpty() ? "" : state(dataList.get(selectItemIndex));
    }

    static String state(PromotionBean bean) {
        // The strings are compared lexicographically, which orders them as times only when all
        // three share one fixed-width format.
        if (bean.getNowDate().compareTo(bean.getStartDate()) < 0) {
            return "即将开抢";
        }
        // Stop is inclusive: when now equals stop, the session still counts as in progress, and it
        // counts as ended only after that.
        return bean.getNowDate().compareTo(bean.getStopDate()) <= 0 ? "抢购中" : "抢购结束";
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public PromotionBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_slot, parent, false);
        }
        PromotionBean bean = dataList.get(position);
        TextView tvTime = (TextView) convertView.findViewById(R.id.item_tvTime);
        TextView tvState = (TextView) convertView.findViewById(R.id.item_tvSlotState);
        String start = bean.getStartDate();
        // Keeps characters 11 to 15 of the start value. Shorter values are shown whole, and null
        // shows as empty.
        tvTime.setText(start != null && start.length() >= 16 ? start.substring(11, 16) : start);
        tvState.setText(state(bean));
        boolean selected = position == selectItemIndex;
        // The selected cell is red with white text and the others are white with black text. Both
        // colours are set on every bind, so recycled cells don't keep a highlight.
        convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.red2 : R.color.white));
        int text = context.getResources().getColor(selected ? R.color.white : R.color.black);
        tvTime.setTextColor(text);
        tvState.setTextColor(text);
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, position);
            }
        });
        return convertView;
    }
}
