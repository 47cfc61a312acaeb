/*
 * Keeps one shared, ordered list of the open Activities. Screens add and remove themselves, other
 * code reads the newest one, and the list can close every open screen at once.
 */
package com.solrinix.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于底部导航和退出登录
 */
public class MyActivityManager {

    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void pushOneActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭并移除一个页面 */
    public void popOneActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public Activity getLastActivity() {
        // Throws IndexOutOfBoundsException when no Activity is recorded. ToastUtil catches this
        // and then shows no toast.
        return activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so an Activity that removes itself from the list while finishing
        // cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
