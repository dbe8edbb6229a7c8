/*
 * Stand-in for MobclickAgent of the UMeng analytics SDK (com.umeng.analytics), a usage-statistics
 * service that can't be had here. Only the members the app calls; nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
