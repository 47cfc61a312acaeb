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

    public Activity getLastActivity() {
        return activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
