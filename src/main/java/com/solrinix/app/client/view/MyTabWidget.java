/*
 * Builds a horizontal row of equal-width cells from a title array, each holding a centred tab
 * label and a hidden badge pinned to its top-end corner. Tapping a label goes through
 * setCurrentTab, which colours the chosen tab and notifies the listener. setIndicateDisplay shows
 * or hides one badge with its text. Tabs exist only after setTabs, which replaces every cell.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * 商城主界面底部的标签栏：每个标签一个文字，右上角可显示数字角标（购物车件数）
 */
public class MyTabWidget extends LinearLayout {
    private TextView[] tabs = new TextView[0];
    private TextView[] badges = new TextView[0];
    private OnTabSelectedListener listener;
    /**
     * -1 until a tab is chosen; setTabs does not reset it.
     */
    private int current = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(String[] titles) {
        removeAllViews();
        tabs = new TextView[titles.length];
        badges = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            FrameLayout cell = new FrameLayout(getContext());
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // Raw pixel padding, not density-scaled.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> setCurrentTab(index));
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setBackgroundResource(R.drawable.shap_redbg);
            badge.setVisibility(View.GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // Zero width with weight 1 splits the row evenly among the cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
            badges[i] = badge;
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int index) {
        // Any index is stored and passed to the listener, even a repeat or one outside the tabs,
        // which leaves every label gray.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.home_orange : R.color.home_gray));
        }
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /** 显示或隐藏第 index 个标签的角标 */
    public void setIndicateDisplay(Context context, int index, boolean visible, String count) {
        // Out-of-range indexes, including any call before setTabs, are ignored.
        if (index < 0 || index >= badges.length) {
            return;
        }
        // The count text is set even when hiding, so it is already in place when the badge is
        // shown again.
        badges[index].setText(count);
        badges[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
