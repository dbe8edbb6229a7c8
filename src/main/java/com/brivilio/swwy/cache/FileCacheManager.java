/*
 * Lazily created singleton that empties the app's cache directory by walking it recursively. It
 * deletes each directory's contents before the directory itself and keeps the top directory.
 */
package com.brivilio.swwy.cache;

import com.brivilio.swwy.AppConstants;

import java.io.File;

/**
 * 文件缓存 (AppConstants.StoragePaths.CACHE_DIR)
 */
public class FileCacheManager {

    private static FileCacheManager instance;

    public static synchronized FileCacheManager getInstance() {
        if (instance == null) {
            instance = new FileCacheManager();
        }
        return instance;
    }

    /**
     * 删除缓存目录下的全部文件
     */
    public void clearAll() {
        deleteChildren(new File(AppConstants.StoragePaths.CACHE_DIR));
    }

    private void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or non-directory path, so a missing cache directory
        // is a no-op.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
