// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the members this app calls.
// A FrameLayout around its content child. A drag down while the content is at its top starts a
// refresh, a drag up while the content is at its end starts a load-more; autoRefresh() and
// autoLoadMore() start them from code (e.g. from a test). finishRefresh/finishLoadMore bring
// getState() back to RefreshState.None, at once or after the given delay in milliseconds.
// No header/footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Like the library, setting a load-more listener also turns load-more on. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(RefreshState.Loading, RefreshState.LoadFinish, delayed);
    }

    private RefreshLayout finish(final RefreshState running, RefreshState finishing, int delayed) {
        if (state != running) {
            return this;
        }
        if (delayed <= 0) {
            state = RefreshState.None;
        } else {
            state = finishing;
            final RefreshState expected = finishing;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == expected) {
                        state = RefreshState.None;
                    }
                }
            }, delayed);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** Starts a refresh and calls the refresh listener; false if disabled or already busy. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more and calls the load-more listener; false if disabled or already busy. */
    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore) {
            return false;
        }
        state = RefreshState.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View scrollable = findScrollable(this);
                if (dy > touchSlop && enableRefresh && state == RefreshState.None
                        && !canScroll(scrollable, -1)) {
                    dragging = true;
                    autoRefresh();
                } else if (dy < -touchSlop && enableLoadMore && state == RefreshState.None
                        && !canScroll(scrollable, 1)) {
                    dragging = true;
                    autoLoadMore();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean wasDragging = dragging;
            dragging = false;
            return wasDragging;
        }
        return dragging || super.onTouchEvent(ev);
    }

    private static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }

    /** The first list, scroll view or web view inside the content, searched depth-first. */
    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
