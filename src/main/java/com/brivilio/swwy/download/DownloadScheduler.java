package com.brivilio.swwy.download;

import com.brivilio.swwy.db.cache.DownloadDao;
import com.brivilio.swwy.network.FileDownloader;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 下载队列: 在后台线程中依次下载表 download 中等待下载的视频
 */
public class DownloadScheduler {

    private static DownloadScheduler instance;
    private volatile boolean running;
    private FileDownloader downloader;

    public static synchronized DownloadScheduler getInstance() {
        if (instance == null) {
            instance = new DownloadScheduler();
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadAll();
            }
        }).start();
    }

    public synchronized void stop() {
        running = false;
        if (downloader != null) {
            downloader.setDownload(false);
        }
    }

    private void downloadAll() {
        DownloadDao dao = DownloadDao.getInstance();
        DownloadItem item;
        while (running && (item = dao.findByState(DownloadItem.DownloadState.WAITING.ordinal())) != null) {
            item.setDownloadState(DownloadItem.DownloadState.DOWNLOADING.ordinal());
            dao.save(item);
            boolean succeed = download(item);
            DownloadItem.DownloadState state = succeed ? DownloadItem.DownloadState.SUCCEED
                    : running ? DownloadItem.DownloadState.FAILED : DownloadItem.DownloadState.WAITING;
            item.setDownloadState(state.ordinal());
            dao.save(item);
        }
        running = false;
    }

    private boolean download(DownloadItem item) {
        File file = new File(AvatarFileManager.getFilePath(item.getVideoId()));
        file.getParentFile().mkdirs();
        try {
            downloader = new FileDownloader();
            return downloader.downloadFile(item.getVideoUrl(), new RandomAccessFile(file, "rw"), 0, 3, null);
        } catch (IOException e) {
            Logger.e("下载失败:" + e.getMessage());
            return false;
        }
    }
}
