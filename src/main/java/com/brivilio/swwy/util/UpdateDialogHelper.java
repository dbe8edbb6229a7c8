/*
 * Update prompt. show() compares the server version with the installed version name, and only when
 * the server version is newer builds a dialog whose confirm button opens the download URL with
 * ACTION_VIEW. A forced update cannot be cancelled, has no negative button and finishes the
 * activity after opening the URL.
 */
package com.brivilio.swwy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 检查更新: 有新版本时弹窗, 确定后用浏览器下载安装包
 */
public class UpdateDialogHelper {

    /**
     * @param version      服务器上的最新版本名
     * @param url          安装包下载地址
     * @param msg          更新说明
     * @param force        强制更新: 不能取消, 去下载后关闭当前界面
     * @param notifyLatest 已是最新版本时是否提示 (手动检查时)
     */
    public static void show(String version, final Activity activity, final String url, String msg,
                            final boolean force, boolean notifyLatest) {
        // An equal server version also counts as the latest.
        if (compareVersion(version, CommonUtils.getVersionName(activity)) <= 0) {
            if (notifyLatest) {
                Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(msg)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        if (force) {
                            activity.finish();
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    public static int compareVersion(String a, String b) {
        // Versions are split on dots, a missing segment counts as "0", and numeric segments
        // compare as numbers: 1.10 vs 1.9 is positive, and 1.2 vs 1.2.0 is 0.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Integer.valueOf(sa).compareTo(Integer.valueOf(sb));
            } catch (NumberFormatException e) {
                // If either segment is not an integer, the pair compares as text, so the result
                // can be any int of the right sign rather than just -1, 0 or 1.
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
