/*
 * Cycles a TextView through a list of items on the main thread. setData shows item 0 and cancels
 * any pending step, start schedules the self-reposting step, and detaching cancels it. start must
 * therefore be called again after setData or reattachment. Clicks report the index currently
 * shown.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐条轮换显示的文字（公告栏）：setData 后显示第一条，start 后每 timer 毫秒换下一条；点击回调当前条的序号
 */
public abstract class BaseAutoScrollUpTextView<T> extends AppCompatTextView {
    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    private final List<T> data = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timer = 3000;
    private int position;
    private OnMyItemClickListener listener;
    /**
     * Advances with wrap-around, e.g. position 2 of 3 items goes to 0, then reposts itself; an
     * empty list ends the cycle.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                show((position + 1) % data.size());
                handler.postDelayed(this, timer);
            }
        }
    };

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && !data.isEmpty()) {
                listener.onMyItemClick(position);
            }
        });
    }

    /** 一条数据显示的文字 */
    protected abstract String getText(T item);

    public void setData(List<T> list) {
        handler.removeCallbacks(next);
        data.clear();
        data.addAll(list);
        show(0);
    }

    /**
     * Only later postings use the new delay; a step already scheduled keeps the old one.
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void start() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, timer);
    }

    public void setMyOnItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    private void show(int index) {
        position = index;
        // An empty list clears the text and leaves position at 0, and clicks are then ignored.
        setText(data.isEmpty() ? "" : getText(data.get(index)));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
