/*
 * Single-line TextView that, after each layout, shrinks its paint's text size one pixel at a time
 * until the text fits the padded width or the size reaches 18 px.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字较长时缩小字号以放进一行的 TextView
 */
public class AdaptableTextView extends TextView {
    private static final float MIN_SIZE_PX = 18f;

    public AdaptableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = getTextSize();
        // getTextSize reads the paint, so a reduced size carries into later layouts and the size
        // only goes down; a width of zero or less skips the loop.
        while (width > 0 && size > MIN_SIZE_PX && getPaint().measureText(getText().toString()) > width) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
    }
}
