/*
 * Stand-in for Tencent of the Tencent QQ open SDK (com.tencent.tauth), a QQ sign-in service that
 * can't be had here. Only the members the app calls. No sign-in can take place: there is never a
 * session, and login ends in the listener's onError; no token or openid is made up.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    /** error code: the QQ sign-in service can't be reached */
    public static final int ERROR_UNAVAILABLE = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ login unavailable", "the Tencent QQ SDK is not in this build"));
        return ERROR_UNAVAILABLE;
    }

    /** 没有登录会开始, 也就没有要交回的结果 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public String getAccessToken() {
        return null;
    }

    public String getOpenId() {
        return null;
    }

    public void logout(Context context) {
    }
}
