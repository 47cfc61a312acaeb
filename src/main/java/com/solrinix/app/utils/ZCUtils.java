/*
 * Static helpers: a short toast, and a check that rejects a click coming less than 500 ms after
 * the previous one.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 常用工具：提示、防重复点击
 */
public class ZCUtils {

    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 两次点击间隔过短时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is static and updated on every call, fast or not, so taps 400 ms apart
        // keep returning true.
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
