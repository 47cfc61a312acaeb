package com.solrinix.app.aftersale;

import android.app.Activity;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

import server.AppDriver;

/** The tests' start for the after-sale screens: sign-in, the 销售售后 tab, a menu entry. */
public class AfterSaleFlow {

    /** Signs zhangsan in, opens the 销售售后 tab and taps the menu entry with the title. */
    public static Activity openMenu(String title) {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        return AppDriver.openMenu(AppDriver.openTab(home, R.id.rb_two), title);
    }

    /** The texts of every row of the list's adapter (rows off screen too). */
    public static String rows(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        android.widget.Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return "";
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            texts(row, out);
        }
        return out.toString();
    }

    /** The texts of every row of the recycler view's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String rows(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder out = new StringBuilder();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out.toString();
    }

    private static void texts(android.view.View view, StringBuilder out) {
        if (view == null || view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.widget.AdapterView) {
            out.append(rows((android.widget.AdapterView<?>) view));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits for the first load (its progress bar hidden), sets the dates to cover the data and searches again. */
    public static void searchAllDates(Activity a) {
        AppDriver.waitFor(() -> a.findViewById(R.id.progress).getVisibility() != android.view.View.VISIBLE);
        setText(a, R.id.beginTime, "2026-01-01");
        setText(a, R.id.endTime, "2026-12-31");
        a.findViewById(R.id.btn_search).performClick();
    }

    public static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
