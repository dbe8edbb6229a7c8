/*
 * Builds fixed local paths for the avatar image and for downloaded videos under the cache
 * directory constant.
 */
package com.brivilio.swwy.storage;

import com.brivilio.swwy.AppConstants;

import java.io.File;

/**
 * 本地文件位置: 头像 和 下载的课程视频
 */
public class AvatarFileManager {

    private static final String AVATAR_NAME = "avatar.jpg";
    private static final String VIDEO_DIR = AppConstants.StoragePaths.CACHE_DIR + "video/";

    /**
     * 拍照/裁剪后的头像文件, 目录不存在时创建
     */
    public static File getAvatarFile() {
        File dir = new File(AppConstants.StoragePaths.CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, AVATAR_NAME);
    }

    /**
     * 下载到本地的视频文件路径
     */
    public static String getFilePath(int fileId) {
        // For example, fileId 42 gives CACHE_DIR + video/42.mp4; the video directory is not
        // created here.
        return VIDEO_DIR + fileId + ".mp4";
    }
}
