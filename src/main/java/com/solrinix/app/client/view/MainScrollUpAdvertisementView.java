/*
 * Rotating text view whose items are plain strings, each shown exactly as given.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页热点快报：轮换显示公告和资讯的标题
 */
public class MainScrollUpAdvertisementView extends BaseAutoScrollUpTextView<String> {
    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
