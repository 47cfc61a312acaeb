/*
 * Shows a paged, checkable list of filter entries without letter headers, and keeps the selection
 * as an ordered list of ids rather than in the rows. addDataList appends pages and clear empties
 * the rows, but neither touches mCheckIds, so choices survive a new query and can include ids that
 * no loaded row has. getView reads the check state from the id list, and setCheck rewrites the row
 * flags from it after each toggle.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分页追加的选择列表（规格、花纹、口寸、速度级别）：可多选或单选，记住预选的 id
 */
public class ChoiceTypeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FilterConditionBackBean.FilterResultEntity> mDataList = new ArrayList<>();
    /**
     * The source of truth for the selection, in the order ids were added. getSelectCount counts
     * it, including ids that are not in the current rows.
     */
    private List<String> mCheckIds = new ArrayList<>();
    private boolean moreCheck = true;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public ChoiceTypeAdapter(Context context) {
        mContext = context;
    }

    public void setMoreCheck(boolean moreCheck) {
        this.moreCheck = moreCheck;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setCheckIds(String ids) {
        // Only replaces the id list; rows already loaded keep their old flags, but getView still
        // shows the new state because it reads this list.
        mCheckIds = TextUtils.isEmpty(ids) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    public void addDataList(List<FilterConditionBackBean.FilterResultEntity> list) {
        if (list != null) {
            for (FilterConditionBackBean.FilterResultEntity e : list) {
                // Each appended row takes its flag from the ids, so a preselected id shows as
                // checked when its page arrives.
                e.setCheckFlag(mCheckIds.contains(e.getId()));
                mDataList.add(e);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        return mCheckIds.size();
    }

    public boolean getCheckState(int position) {
        return mCheckIds.contains(mDataList.get(position).getId());
    }

    /** 切换一行的选中（选中的 id 在重新查询后仍保留）；单选时先取消其他 */
    public void setCheck(int position) {
        FilterConditionBackBean.FilterResultEntity e = mDataList.get(position);
        // Decided before the single-mode clear, so tapping the only checked row leaves the
        // selection empty. In multi mode the id is added or removed by value.
        boolean checked = !mCheckIds.contains(e.getId());
        if (!moreCheck) {
            mCheckIds.clear();
        }
        if (checked) {
            mCheckIds.add(e.getId());
        } else {
            mCheckIds.remove(e.getId());
        }
        // Syncs the entity flags so that code reading them sees the same state as mCheckIds.
        for (FilterConditionBackBean.FilterResultEntity d : mDataList) {
            d.setCheckFlag(mCheckIds.contains(d.getId()));
        }
        notifyDataSetChanged();
    }

    public String getCheckIds() {
        // Joined in selection order, so tapping 7 and then 3 gives "7,3".
        return TextUtils.join(",", mCheckIds);
    }

    /** 选中项的名称（不在已列出的行中的用其 id） */
    public String getCheckNames() {
        List<String> out = new ArrayList<>();
        for (String id : mCheckIds) {
            String name = null;
            // There is no break, so when several rows share an id, the last row's name wins.
            for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
                if (id.equals(e.getId())) {
                    name = e.getName();
                }
            }
            // An id with no loaded row, kept from a preset or an earlier query, is shown as the id
            // itself.
            out.add(name != null ? name : id);
        }
        return TextUtils.join(",", out);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public FilterConditionBackBean.FilterResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice, parent, false);
        }
        // The shared item layout's letter view is always hidden here.
        convertView.findViewById(R.id.tvLetter).setVisibility(View.GONE);
        CheckedTextView ctName = (CheckedTextView) convertView.findViewById(R.id.ctName);
        ctName.setText(mDataList.get(position).getName());
        ctName.setChecked(getCheckState(position));
        ctName.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, position);
            }
        });
        return convertView;
    }
}
