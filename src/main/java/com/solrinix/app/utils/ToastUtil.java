/*
 * Shows short or long toasts without a caller-supplied Context. It uses the application instance,
 * or else the newest recorded Activity.
 */
package com.solrinix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 不需要传 Context 的提示，使用应用的 Context
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Context context = context();
        if (context != null) {
            // A null message is shown as an empty toast. When no Context can be found, nothing is
            // shown and no error is raised.
            Toast.makeText(context, msg == null ? "" : msg, duration).show();
        }
    }

    /**
     * 应用实例；没有时用最上面的 Activity
     */
    private static Context context() {
        if (ZcApplication.getInstance() != null) {
            return ZcApplication.getInstance();
        }
        try {
            Activity last = MyActivityManager.getInstance().getLastActivity();
            return last.getApplicationContext();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
