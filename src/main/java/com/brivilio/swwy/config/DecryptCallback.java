/*
 * Keeps three boolean settings in the private "settings" SharedPreferences file, and each reads
 * false until it is set. Setters write synchronously with commit, and isEnabled reports only the
 * cache setting.
 */
package com.brivilio.swwy.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项 (通知、缓存我的课程、接收视频), 保存在 SharedPreferences
 */
public class DecryptCallback {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_NOTIFY = "notify_enabled";
    private static final String KEY_CACHE = "cache_enabled";
    private static final String KEY_VIDEO = "video_enabled";

    private SharedPreferences prefs;

    public DecryptCallback(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isNotifyEnabled() {
        return prefs.getBoolean(KEY_NOTIFY, false);
    }

    public void setNotifyEnabled(boolean enabled) {
        // commit writes to storage before returning, unlike apply.
        prefs.edit().putBoolean(KEY_NOTIFY, enabled).commit();
    }

    public boolean isCacheEnabled() {
        return prefs.getBoolean(KEY_CACHE, false);
    }

    public void setCacheEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_CACHE, enabled).commit();
    }

    public boolean isVideoEnabled() {
        return prefs.getBoolean(KEY_VIDEO, false);
    }

    public void setVideoEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_VIDEO, enabled).commit();
    }

    /**
     * 是否允许联网缓存课程
     */
    public boolean isEnabled() {
        return isCacheEnabled();
    }

    public void clear() {
        // Removes every key, so all three settings go back to false.
        prefs.edit().clear().commit();
    }
}
