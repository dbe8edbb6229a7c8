/*
 * Reads the installed version name and deletes the internal and external cache directories.
 */
package com.brivilio.swwy.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * 当前安装的版本名, 如 1.5.8
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package lookup fails.
            return "";
        }
    }

    /**
     * 清除应用的缓存目录 (含图片缓存)
     */
    public static void clearCache(Context context) {
        FileUtils.deleteFile(context.getCacheDir().getPath());
        // getExternalCacheDir returns null when external storage is unavailable, and then only the
        // internal cache is cleared.
        if (context.getExternalCacheDir() != null) {
            FileUtils.deleteFile(context.getExternalCacheDir().getPath());
        }
    }
}
