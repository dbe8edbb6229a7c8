/*
 * Application subclass holding process-wide state: a static self-reference set in onCreate, the
 * signed-in user cached in memory over the UserPrefs store, a lazily created ApiService, and
 * static playback and paper values. onCreate sets up JPush and sets its alias from the stored uid.
 * saveUser persists a login, notifies EventCenter, and may start DownloadCourseService.
 */
package com.brivilio.swwy;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brivilio.swwy.config.DecryptCallback;
import com.brivilio.swwy.data.UserPrefs;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.util.NetworkUtil;
import com.brivilio.swwy.service.ApiService;
import com.brivilio.swwy.service.DownloadCourseService;

public class App extends Application
{
    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static App instance;
    private UserInfo user;
    private ApiService service;
    /**
     * These fields are static: they last as long as the process, are shared by all callers and are
     * lost when the process ends. The instance setters below write these statics.
     */
    private static int volume;
    private static double playPosition;
    private static int duration;
    private static int seekPosition;
    private static int paperTimeLeft;
    
    public ApiService getService() {
        if (this.service == null) {
            this.service = new ApiService(this.getApplicationContext());
        }
        return this.service;
    }
    
    public static App getInstance() {
        return App.instance;
    }
    
    public boolean isLoggedIn() {
        return UserPrefs.getInstance().isLoggedIn();
    }
    
    /**
     * The user is stored in memory and prefs before EventCenter is notified. The download service
     * starts only when DecryptCallback reports caching enabled. The boolean is passed to UserPrefs
     * unchanged.
     */
    public void saveUser(final UserInfo user, final boolean b) {
        this.user = user;
        UserPrefs.getInstance().saveUser(user.getUid(), user.getType(), user.getName(), user.getIcon(), b);
        EventCenter.getInstance().notifyUserChanged();
        if (new DecryptCallback(this).isCacheEnabled()) {
            this.startService(new Intent(this, DownloadCourseService.class));
        }
    }
    
    public String getUid() {
        String s;
        if (this.user == null) {
            s = UserPrefs.getInstance().getUid();
        }
        else {
            s = this.user.getUid();
        }
        return s;
    }
    
    /**
     * Rebuilds the user lazily from prefs with uid, type, name and icon only. The account field is
     * left at the UserInfo default.
     */
    public UserInfo getUserInfo() {
        if (this.user == null) {
            final UserPrefs prefs = UserPrefs.getInstance();
            (this.user = new UserInfo()).setUid(prefs.getUid());
            this.user.setType(prefs.getType());
            this.user.setName(prefs.getName());
            this.user.setIcon(prefs.getIcon());
        }
        return this.user;
    }
    
    public boolean canUseNetwork(final DecryptCallback decryptCallback) {
        return decryptCallback.isEnabled() && NetworkUtil.isNetworkAvailable(this.getApplicationContext());
    }
    
    public void setVolume(final int volume) {
        App.volume = volume;
    }
    
    public int getVolume() {
        return App.volume;
    }
    
    public void setPlayPosition(final double playPosition) {
        App.playPosition = playPosition;
    }
    
    public double getPlayPosition() {
        return App.playPosition;
    }
    
    public void setDuration(final int duration) {
        App.duration = duration;
    }
    
    public int getDuration() {
        return App.duration;
    }
    
    public void setSeekPosition(final int seekPosition) {
        App.seekPosition = seekPosition;
    }
    
    public int getSeekPosition() {
        return App.seekPosition;
    }
    
    public void setPaperTimeLeft(final int paperTimeLeft) {
        App.paperTimeLeft = paperTimeLeft;
    }
    
    public int getPaperTimeLeft() {
        return App.paperTimeLeft;
    }
    
    public void logout() {
        this.user = null;
        UserPrefs.getInstance().clear();
    }
    
    /**
     * Reads only the cached user and does not call getUserInfo. Returns an empty string when no
     * user is in memory; otherwise returns the name, or the account when the name is null or
     * empty.
     */
    public CharSequence getDisplayName() {
        String s = "";
        if (this.user != null) {
            s = this.user.getName();
            if (TextUtils.isEmpty((CharSequence)s)) {
                s = this.user.getAccount();
            }
        }
        return s;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        if (this.isLoggedIn()) {
            JPushInterface.setAlias(this, this.getUid(), null);
            if (new DecryptCallback(this).isCacheEnabled()) {
                this.startService(new Intent(this, DownloadCourseService.class));
            }
        }
        else {
            JPushInterface.setAlias(this, "", null);
        }
        // Replaces any service that getService created earlier.
        this.service = new ApiService(this.getApplicationContext());
    }
}
