/*
 * Shows a checkable list of filter entries in which a row can carry a letter header, and reports
 * the checked rows back as comma-joined ids, names or properties. Selection lives in each entity's
 * check flag. setCheckIds and setDataList both derive the flags from the preset id list, so they
 * can be called in either order, while setCheckItem toggles the flags directly. A row's header
 * shows when its first letter from PinyinComparator2.letter differs from the previous row's, and
 * getPositionForSection finds the first row for a letter. Taps on the name are passed to the
 * listener with the row position.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.client.utils.PinyinComparator2;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按首字母分组的选择列表（品牌、类型）：每组第一行显示字母；可多选（setMoreCheck(true)）或单选
 */
public class ChoiceBrandAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<FilterConditionBackBean.FilterResultEntity> mDataList = new ArrayList<>();
    /**
     * Holds the preset ids from setCheckIds. Toggles made by setCheckItem are not written back
     * here, so a later setDataList puts the flags back to this preset.
     */
    private List<String> mCheckIds = new ArrayList<>();
    /**
     * True allows several checked rows; false makes setCheckItem clear every other row first.
     */
    private boolean moreCheck = true;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public ChoiceBrandAdapter(Context context) {
        mContext = context;
    }

    public void setMoreCheck(boolean moreCheck) {
        this.moreCheck = moreCheck;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** 预先选中的 id，逗号分隔 */
    public void setCheckIds(String ids) {
        // "3,7" gives ["3","7"]; null or empty clears the preset, so every row becomes unchecked.
        mCheckIds = TextUtils.isEmpty(ids) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
        for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
            e.setCheckFlag(mCheckIds.contains(e.getId()));
        }
        notifyDataSetChanged();
    }

    public void setDataList(List<FilterConditionBackBean.FilterResultEntity> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
            e.setCheckFlag(mCheckIds.contains(e.getId()));
        }
        notifyDataSetChanged();
    }

    /** 首字母为 section 的第一行，没有时 -1 */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mDataList.size(); i++) {
            // Compares the row's letter, a char, with section as an int code, so section 'B' (66)
            // matches rows whose letter is 'B'. The first match is the start of the group only if
            // rows with that letter sit next to each other.
            if (PinyinComparator2.letter(mDataList.get(i).getName()) == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSelectCount() {
        int n = 0;
        for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
            n += e.isCheckFlag() ? 1 : 0;
        }
        return n;
    }

    public boolean getCheckState(int position) {
        return mDataList.get(position).isCheckFlag();
    }

    /** 切换一行的选中；单选时先取消其他行 */
    public void setCheckItem(int position) {
        // The new state is taken before the single-mode clear, so tapping the row that is already
        // checked leaves no row checked.
        boolean checked = !mDataList.get(position).isCheckFlag();
        if (!moreCheck) {
            for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
                e.setCheckFlag(false);
            }
        }
        mDataList.get(position).setCheckFlag(checked);
        notifyDataSetChanged();
    }

    public String getCheckIds() {
        return join(0);
    }

    public String getCheckNames() {
        return join(1);
    }

    public String getProperty() {
        return join(2);
    }

    private String join(int field) {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBackBean.FilterResultEntity e : mDataList) {
            if (e.isCheckFlag()) {
                // 0 picks the id, 1 the name, and any other value the property.
                String v = field == 0 ? e.getId() : field == 1 ? e.getName() : e.getProperty();
                // A comma goes before every value except the first, and a null value adds an empty
                // slot: checked ids "3" and null give "3,". The order follows the list, not the
                // order of tapping.
                sb.append(sb.length() > 0 ? "," : "").append(v == null ? "" : v);
            }
        }
        return sb.toString();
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
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
        CheckedTextView ctName = (CheckedTextView) convertView.findViewById(R.id.ctName);
        FilterConditionBackBean.FilterResultEntity e = mDataList.get(position);
        char letter = PinyinComparator2.letter(e.getName());
        // The header shows at position 0 and at each change of letter: for rows with letters A, A,
        // B, headers appear on rows 0 and 2.
        boolean first = position == 0 || PinyinComparator2.letter(mDataList.get(position - 1).getName()) != letter;
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvLetter.setText(String.valueOf(letter));
        ctName.setText(e.getName());
        ctName.setChecked(e.isCheckFlag());
        // The listener is set again on every bind, so a recycled view reports its current
        // position. It sits on the name view, not on the whole row.
        ctName.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, position);
            }
        });
        return convertView;
    }
}
