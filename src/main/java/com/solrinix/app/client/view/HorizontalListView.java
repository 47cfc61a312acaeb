/*
 * Lays every adapter item out in one row, left to right, each at its natural measured size.
 * Setting an adapter or any data change discards all children and asks the adapter for a fresh
 * view per item, passing no view to reuse. Measuring takes the tallest child as the height. Items
 * without their own click listener forward taps to the item-click listener, and no selection is
 * tracked.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表（图片条）：adapter 的各项从左到右排开，点击自身没有点击监听的项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the previous adapter from triggering refills of this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        // The InLayout variants add children without a layout pass each; the single requestLayout
        // below covers the batch.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                View child = adapter.getView(i, null, this);
                // Items that set their own click listener keep it and never reach
                // performItemClick.
                if (!child.hasOnClickListeners()) {
                    child.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
                }
                addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child take its natural size, which onLayout then uses
            // unchanged.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize(0, spec) gives the spec size only for EXACTLY and 0 otherwise, so the
        // fallback makes the width the spec size in every mode; height, e.g. tallest child 120
        // under AT_MOST 300, comes out 120.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec) == 0 ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
