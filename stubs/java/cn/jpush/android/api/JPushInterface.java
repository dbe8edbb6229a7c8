/*
 * Stand-in for JPushInterface of the JPush Android SDK (cn.jpush.android.api), a push service that
 * can't be had here. Only the members the app calls; none of them reaches a push server, so no
 * push ever arrives. setAlias keeps the alias as the push server would (getRegisteredAlias, for
 * tests) and answers the callback with 0, JPush's success code.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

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
