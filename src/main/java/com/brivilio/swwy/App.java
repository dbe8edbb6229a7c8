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
    private static App instance;
    private UserInfo user;
    private ApiService service;
    private static int count;
    private static double ratio;
    private static int type;
    private static int offset;
    private static int limit;
    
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
    
    public void setCount(final int count) {
        App.count = count;
    }
    
    public int getCount() {
        return App.count;
    }
    
    public void setRatio(final double ratio) {
        App.ratio = ratio;
    }
    
    public double getRatio() {
        return App.ratio;
    }
    
    public void setType(final int type) {
        App.type = type;
    }
    
    public int getType() {
        return App.type;
    }
    
    public void setOffset(final int offset) {
        App.offset = offset;
    }
    
    public int getOffset() {
        return App.offset;
    }
    
    public void setLimit(final int limit) {
        App.limit = limit;
    }
    
    public int getLimit() {
        return App.limit;
    }
    
    public void logout() {
        this.user = null;
        UserPrefs.getInstance().clear();
    }
    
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
        this.service = new ApiService(this.getApplicationContext());
    }
}
