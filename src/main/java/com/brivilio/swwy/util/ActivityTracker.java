/*
 * Lazily created singleton holding an ordered list of open activities. register adds each activity
 * only once and unregister drops it. clearSession finishes every listed activity and empties the
 * list.
 */
package com.brivilio.swwy.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开的界面, 退出登录时全部关闭
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityTracker() {
    }

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public void clearSession() {
        // Iterates over a copy so that a call to unregister made while finishing does not break
        // the loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
