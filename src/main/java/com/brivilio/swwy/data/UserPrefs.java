/*
 * Singleton over the "user_info" SharedPreferences that holds the current user's id, type, name,
 * icon and auto-login flag. Login state depends only on the stored uid: saveUser with a non-empty
 * uid counts as logged in, and clear() logs out.
 */
package com.brivilio.swwy.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivilio.swwy.App;

/**
 * 当前登录用户信息 (SharedPreferences)
 */
public class UserPrefs {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_UID = "uid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";
    private static final String KEY_ICON = "icon";
    private static final String KEY_AUTO_LOGIN = "auto_login";

    private static UserPrefs instance;
    private SharedPreferences prefs;

    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Built from App.getInstance() rather than from a caller's context, so every caller shares one
     * instance.
     */
    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs(App.getInstance());
        }
        return instance;
    }

    public String getUid() {
        // A missing value reads as an empty string.
        return prefs.getString(KEY_UID, "");
    }

    public String getType() {
        return prefs.getString(KEY_TYPE, "");
    }

    public String getName() {
        return prefs.getString(KEY_NAME, "");
    }

    public String getIcon() {
        return prefs.getString(KEY_ICON, "");
    }

    /**
     * 有 uid 即为已登录
     */
    public boolean isLoggedIn() {
        // An empty stored uid also counts as logged out.
        return !TextUtils.isEmpty(getUid());
    }

    public void saveUser(String uid, String type, String name, String icon, boolean autoLogin) {
        // All five values are written through one editor and one commit, so they are saved
        // together.
        prefs.edit()
                .putString(KEY_UID, uid)
                .putString(KEY_TYPE, type)
                .putString(KEY_NAME, name)
                .putString(KEY_ICON, icon)
                .putBoolean(KEY_AUTO_LOGIN, autoLogin)
                .commit();
    }

    /**
     * 退出登录时清除
     */
    public void clear() {
        // Also resets the auto-login flag, since every key is removed.
        prefs.edit().clear().commit();
    }
}
