/*
 * Stand-in for JPushInterface of the JPush Android SDK (cn.jpush.android.api), a push service that
 * can't be had here. Only the members the app calls; none of them reaches a push server, so no
 * push ever arrives and no alias callback is ever answered.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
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
