/*
 * Deletes paths recursively, checks whether a video has been downloaded, and prepares or cleans
 * the temporary directory used while streaming.
 */
package com.brivilio.swwy.util;

import android.content.Context;
import android.content.Intent;

import com.brivilio.swwy.AppConstants;
import com.brivilio.swwy.config.DecryptCallback;
import com.brivilio.swwy.service.DownloadVideoService;
import com.brivilio.swwy.storage.AvatarFileManager;

import java.io.File;

public class FileUtils {

    private static final String TEMP_PLAYLIST = AppConstants.StoragePaths.TEMP_DIR + "temp.m3u8";

    /**
     * 删除文件, 目录连同其中的内容一起删除
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; listFiles
     * returns null for a plain file, which is then deleted directly. Failed deletions are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 该视频是否已下载到本地
     */
    public static boolean hasLocalFile(int fileId) {
        return new File(AvatarFileManager.getFilePath(fileId)).exists();
    }

    /**
     * 边下边播前: 准备临时目录, 清掉上次的临时播放列表
     */
    public static void prepareStreaming(Context context) {
        new File(AppConstants.StoragePaths.TEMP_DIR).mkdirs();
        // Removes the temp.m3u8 left by an earlier stream; the results of mkdirs and delete are
        // ignored.
        new File(TEMP_PLAYLIST).delete();
    }

    /**
     * 边下边播结束: 停止下载; 没开启“缓存我的课程”时删除临时文件
     */
    public static void finishStreaming(Context context, DecryptCallback settings) {
        // The download service is stopped before its files may be deleted.
        context.stopService(new Intent(context, DownloadVideoService.class));
        if (!settings.isCacheEnabled()) {
            deleteFile(AppConstants.StoragePaths.TEMP_DIR);
        }
    }
}
