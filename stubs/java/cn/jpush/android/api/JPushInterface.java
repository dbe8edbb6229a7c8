/*
 * Stand-in for JPushInterface of the JPush Android SDK (cn.jpush.android.api), a push service that
 * can't be had here. Only the members the app calls; none of them reaches a push server, so no
 * push ever arrives. setAlias keeps the alias as the push server would (getRegisteredAlias, for
 * tests) and answers the callback with 0, JPush's success code. The actions and extras are the SDK's
 * (same names and values) for the broadcasts JPush sends the app's receiver; here only the host
 * (start.sh --push) and the tests send them.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    private static String registeredAlias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        registeredAlias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** 替身自己的：推送服务记下的本机别名 */
    public static String getRegisteredAlias() {
        return registeredAlias;
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
