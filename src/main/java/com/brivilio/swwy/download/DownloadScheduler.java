/*
 * Background download queue for videos. start() launches one worker thread that repeatedly takes a
 * WAITING row from DownloadDao, marks it DOWNLOADING, downloads the video to the path
 * AvatarFileManager gives for its id, and stores the outcome. It stops when no WAITING row is left
 * or stop() is called. The worker field names the one thread allowed to keep looping, so a thread
 * left over from before a stop/start cycle exits after its current item.
 */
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
    private volatile Thread worker;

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
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                downloadAll();
            }
        });
        worker = thread;
        thread.start();
    }

    private boolean isCurrentWorker() {
        return running && worker == Thread.currentThread();
    }

    public synchronized void stop() {
        running = false;
        worker = null;
        if (downloader != null) {
            downloader.setDownload(false);
        }
    }

    private void downloadAll() {
        DownloadDao dao = DownloadDao.getInstance();
        DownloadItem item;
        while (isCurrentWorker() && (item = dao.findByState(DownloadItem.DownloadState.WAITING.ordinal())) != null) {
            item.setDownloadState(DownloadItem.DownloadState.DOWNLOADING.ordinal());
            dao.save(item);
            boolean succeed = download(item);
            // A failed download while this thread is still the worker becomes FAILED. One that
            // failed after stop() or a restart goes back to WAITING, so a later run picks it up
            // again.
            DownloadItem.DownloadState state = succeed ? DownloadItem.DownloadState.SUCCEED
                    : isCurrentWorker() ? DownloadItem.DownloadState.FAILED : DownloadItem.DownloadState.WAITING;
            item.setDownloadState(state.ordinal());
            dao.save(item);
        }
        // Only the thread that is still the worker clears the flags, so an old thread finishing
        // late cannot mark a newly started worker as stopped.
        synchronized (this) {
            if (worker == Thread.currentThread()) {
                running = false;
                worker = null;
            }
        }
    }

    private boolean download(DownloadItem item) {
        File file = new File(AvatarFileManager.getFilePath(item.getVideoId()));
        file.getParentFile().mkdirs();
        try {
            // Kept in a field so stop() can reach the download in progress.
            downloader = new FileDownloader();
            return downloader.downloadFile(item.getVideoUrl(), new RandomAccessFile(file, "rw"), 0, 3, null);
        } catch (IOException e) {
            Logger.e("下载失败:" + e.getMessage());
            return false;
        }
    }
}
