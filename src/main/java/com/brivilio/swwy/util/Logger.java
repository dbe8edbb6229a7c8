/*
 * Writes to Logcat under one tag at debug, info and error level; String.valueOf turns a null
 * message into the text null.
 */
package com.brivilio.swwy.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "swwy";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
