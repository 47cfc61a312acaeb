/*
 * Feeds the left list of the compound filter window, one row per condition name. The selected row
 * is drawn white with blue text and the other rows light gray with black text. The selected
 * position resets to 0 whenever the names are replaced. A second list, mSingleList, is only stored
 * and handed back.
 */
package com.solrinix.app.window.compound;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合筛选窗口左侧的条件名称列表，选中的一项高亮
 */
public class LeftConditionAdapter extends BaseAdapter {

    private final Activity mActivity;
    private List<String> mDataList = new ArrayList<>();
    private List<String> mSingleList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int mSelectedPosition;

    public LeftConditionAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setDataList(List<String> list) {
        // The caller's list is kept by reference, so the caller's later changes to it appear on
        // the next refresh.
        mDataList = list;
        // Reset because the old position may not exist in the new list.
        mSelectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSingleList(List<String> list) {
        mSingleList = list;
    }

    public List<String> getSingleList() {
        return mSingleList;
    }

    /** The position of the condition, or 0 when the list lacks it. */
    public int getConditionIndex(String condition) {
        // For a name that occurs more than once, indexOf returns its first occurrence.
        return Math.max(0, mDataList.indexOf(condition));
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Every call sets both the background and the text
        // colour, so a recycled row never keeps a stale highlight.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_condition_left, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_tvCondition);
        tv.setText(mDataList.get(position));
        boolean selected = position == mSelectedPosition;
        convertView.setBackgroundColor(mActivity.getResources().getColor(selected ? R.color.white : R.color.light_gray));
        tv.setTextColor(mActivity.getResources().getColor(selected ? R.color.blue : R.color.black));
        return convertView;
    }
}
