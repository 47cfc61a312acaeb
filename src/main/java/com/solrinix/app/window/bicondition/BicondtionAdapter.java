/*
 * Shows a list of text entries, each stored as "name+value", displaying only the part before the
 * first '+'. Up to two chosen rows are highlighted and tagged "1" and "2". getCondition and
 * getConditionName turn the chosen rows into a comma-joined value string and a '+'-joined name
 * string. The chosen positions come from the caller through setSelectedPosition, and getView and
 * both getters read slots 0 and 1 of that array, so it must hold at least two elements before the
 * list draws or a getter is called.
 */
package com.solrinix.app.window.bicondition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

public class BicondtionAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mData;
    /**
     * Slot 0 holds the first choice and slot 1 the second choice, or -1 when there is none. The
     * caller's array is kept by reference, so later writes to it show up on the next redraw.
     */
    private int[] selectedPositions;

    public BicondtionAdapter(Context context) {
        this.mContext = context;
    }

    public void setCondition(String[] dataList) {
        this.mData = dataList;
        notifyDataSetChanged();
    }

    /**
     * split("\\+")[1] takes the text after the first '+' up to any second one. Example with
     * entries "A+1" and "B+2": {0,1} gives "1,2", while {0,0} and {0,-1} both give "1".
     */
    public String getCondition() {
        if (selectedPositions[1] != -1) {
            if (selectedPositions[0] == selectedPositions[1]) {
                return mData[selectedPositions[0]].split("\\+")[1];
            } else {
                return mData[selectedPositions[0]].split("\\+")[1] + "," + mData[selectedPositions[1]].split("\\+")[1];
            }
        } else {
            return mData[selectedPositions[0]].split("\\+")[1];
        }
    }

    /**
     * This follows the same cases as getCondition but uses the part before the first '+' and joins
     * two names with '+'. For example, {0,1} over "A+1" and "B+2" gives "A+B".
     */
    public String getConditionName() {
        if (selectedPositions[1] != -1) {
            if (selectedPositions[0] == selectedPositions[1]) {
                return mData[selectedPositions[0]].split("\\+")[0];
            } else {
                return mData[selectedPositions[0]].split("\\+")[0] + "+" + mData[selectedPositions[1]].split("\\+")[0];
            }
        } else {
            return mData[selectedPositions[0]].split("\\+")[0];
        }
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A row view is inflated only when there is none to recycle, and its ViewHolder is kept in
        // the view tag so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_markfilter_textview, null);
            viewHolder.textView = view.findViewById(R.id.tv_item_filter);
            viewHolder.tvIndex = view.findViewById(R.id.tv_index);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }


        //设置被选中条目的背景色
        if (selectedPositions[0] == position) {
            viewHolder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvIndex.setText("1");
            viewHolder.tvIndex.setVisibility(View.VISIBLE);
        } else if (selectedPositions[1] == position) {
            viewHolder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvIndex.setText("2");
            viewHolder.tvIndex.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows may still carry an earlier highlight, so unselected rows must reset
            // both colours and hide the index badge.
            viewHolder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.tvIndex.setVisibility(View.GONE);
        }

        viewHolder.textView.setText(mData[position].split("\\+")[0]);
        return view;
    }

    class ViewHolder {
        public TextView textView;
        public TextView tvIndex;
    }

    /**
     * The list is redrawn so highlights and badges follow the new positions at once.
     */
    public void setSelectedPosition(int[] selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }
}
