/*
 * Shows a drop-down popup with three radio groups, one per sort key, and a confirm button. The
 * confirm button only notifies the listener and does not dismiss the popup, so dismiss has to be
 * called separately. getSelectState reads the current choice of each group at the moment it is
 * called.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品排序弹窗：按销量、历史销量、品牌各选 降序"1" / 升序"0" / 不排序"2"，确定后通知监听
 */
public class SortWindow {

    public interface OnClickSearchListener {
        void onClick(View view);
    }

    /**
     * The order of these ids fixes the order of the list that getSelectState returns: index 0 is
     * sales, 1 is history sales, 2 is tag.
     */
    private static final int[] GROUPS = {R.id.window_rgSellNum, R.id.window_rgHistorySellNum, R.id.window_rgTag};
    private final View mView;
    private final PopupWindow mWindow;
    private OnClickSearchListener mOnClickSearchListener;

    public SortWindow(Context context) {
        mView = View.inflate(context, R.layout.window_sort, null);
        mWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mView.findViewById(R.id.window_btnEnter).setOnClickListener(v -> {
            if (mOnClickSearchListener != null) {
                mOnClickSearchListener.onClick(v);
            }
        });
    }

    public void setOnClickSearchListener(OnClickSearchListener listener) {
        mOnClickSearchListener = listener;
    }

    /** The chosen order of each sort key, as the goods search sends it: "1" desc, "0" asc, "2" none. */
    public List<String> getSelectState() {
        List<String> states = new ArrayList<>();
        for (int group : GROUPS) {
            // getCheckedRadioButtonId gives -1 when no button in the group is checked.
            // findViewById(-1) returns null, so that group falls back to "2".
            int checked = ((RadioGroup) mView.findViewById(group)).getCheckedRadioButtonId();
            View button = mView.findViewById(checked);
            // Otherwise the checked button's tag becomes the value, so each radio button in the
            // layout must carry its code as a tag. A button with no tag yields the text "null".
            states.add(button == null ? "2" : String.valueOf(button.getTag()));
        }
        return states;
    }

    public void show(View view, int offsetX, int offsetY) {
        mWindow.showAsDropDown(view, offsetX, offsetY);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
