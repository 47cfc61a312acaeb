/*
 * ScrollView that passes the new vertical offset of each scroll change to the one listener set by
 * setOnScrollListener; setting another listener replaces it, and null stops the calls.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {

    /**
     * 滚动时回调，scrollY 为纵向滚动的距离
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new scroll Y in pixels with 0 at the top, is passed; the horizontal and
            // old values are dropped.
            onScrollListener.onScroll(t);
        }
    }
}
