package com.brivilio.swwy.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.brivilio.swwy.AppConstants;
import com.brivilio.swwy.network.FileDownloader;
import com.brivilio.swwy.util.FileUtils;
import com.brivilio.swwy.util.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class DownloadVideoService extends Service {
    public static final String EXTRA_TASK_INFOS = "task_infos";
    public static final String EXTRA_M3U8_PATH = "m3u8_path";
    public static final String EXTRA_CLEAR_OTHER_TASK = "is_clear_other_task";
    public static final String EXTRA_ADD_TO_TEMP_FILE = "is_add_to_temp_file";

    /**
     * Filled on the main thread by start commands and drained both there and from download
     * callbacks, which call startNextTask on worker threads.
     */
    private Queue<DownloadTask> taskQueue;
    private ArrayList<DownloadInfo> downloadInfos;
    /**
     * Set by each start command and read by every task's completion, so the latest command's value
     * applies to tasks that are still running.
     */
    private boolean addToTempFile;

    @Override
    public void onCreate() {
        super.onCreate();
        taskQueue = new LinkedList<DownloadTask>();
        LocalBroadcastManager.getInstance(this).registerReceiver(new CleanReceiver(), new IntentFilter("local.CLEAN_DOWNLOAD"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Parcelled infos arrive without a downloader, because writeToParcel does not write
            // one; enqueueTasks supplies it.
            downloadInfos = intent.getParcelableArrayListExtra(EXTRA_TASK_INFOS);
            String playlistPath = intent.getStringExtra(EXTRA_M3U8_PATH);
            boolean isClearOther = intent.getBooleanExtra(EXTRA_CLEAR_OTHER_TASK, false);
            addToTempFile = intent.getBooleanExtra(EXTRA_ADD_TO_TEMP_FILE, true);
            // Clearing drops only tasks still waiting. A task already running continues.
            if (isClearOther) {
                taskQueue.clear();
            }
            enqueueTasks(playlistPath);
            // Each start command launches one task, even if a chain from an earlier command is
            // still running, so more than one download can run at once.
            startNextTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void enqueueTasks(String playlistPath) {
        for (DownloadInfo downloadInfo : downloadInfos) {
            downloadInfo.setPlaylistPath(playlistPath);
            // Every task gets its own downloader, and all infos in the batch share the same
            // playlist path.
            downloadInfo.setDownloader(new FileDownloader());
            DownloadTask task = new DownloadTask(downloadInfo);
            taskQueue.offer(task);
        }
    }

    private void startNextTask() {
        if (!taskQueue.isEmpty()) {
            // A task removed here is gone from the queue for good; a retry is started directly by
            // startTask instead of being queued again.
            DownloadTask task = taskQueue.poll();
            new Thread(task).start();
        }
    }

    private void startTask(DownloadTask task) {
        new Thread(task).start();
    }

    private void appendTempPlaylist(DownloadInfo info) {
        String content;
        if (taskQueue.size() == 0) {
            content = "#EXTINF:" + info.getDuration() + ",\r\n" + "file://" + info.getLocalPath() + "\r\n#EXT-X-ENDLIST";
        } else {
            content = "#EXTINF:" + info.getDuration() + ",\r\n" + "file://" + info.getLocalPath() + "\r\n";
        }
        appendToFile(AppConstants.StoragePaths.TEMP_DIR + "temp.m3u8", content);
    }

    public void appendToFile(String path, String content) {
        FileWriter writer = null;
        try {
            // Append mode adds to the existing temp playlist, so entries build up across
            // downloads.
            writer = new FileWriter(path, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void rewritePlaylist(DownloadInfo info) {
        int index = info.url.lastIndexOf('/');
        String urlPostfix = info.url.substring(index + 1);
        boolean modified = false;
        String line;
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(new File(info.getPlaylistPath()));
            synchronized (is) {
                reader = new BufferedReader(new InputStreamReader(is));
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0 && !line.contains("file://") && line.contains(".ts") && !modified && line.equals(urlPostfix)) {
                        line = "file://" + info.getLocalPath() + "\r\n";
                        sb.append(line);
                        modified = true;
                    } else {
                        sb.append(line + "\r\n");
                    }
                }
                // The whole playlist is read into sb before the same path is rewritten.
                overwriteFile(info.getPlaylistPath(), sb.toString());
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void overwriteFile(String path, String content) {
        BufferedWriter writer = null;
        try {
            // FileWriter without the append flag truncates the file, so the rebuilt content
            // replaces the old text.
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class DownloadTask implements Runnable {
        private final int maxRetries = 3;
        private DownloadInfo info;
        /**
         * Counts how many times this task has been started again after errors; it is never reset.
         */
        private int retryCount = 0;

        public DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            info.getDownloader().setDownload(true);
            RandomAccessFile raf = null;
            try {
                // Mode "rwd" writes each content update synchronously to storage. If the file
                // cannot be opened, raf stays null and is still passed on.
                raf = new RandomAccessFile(new File(info.getLocalPath()), "rwd");
            } catch (FileNotFoundException e) {
                Logger.e("create randomaccessfile error:" + e.getMessage());
            }
            info.getDownloader().downloadFile(info.getUrl(), raf, 0, 3, new FileDownloader.DownloadListener() {
                @Override
                public void onProgressUpdate(long downloadSize, long totalSize) {
                }

                @Override
                public void onComplete() {
                    // The playlist is rewritten before the broadcast, so listeners reading the
                    // playlist see this segment's local path.
                    rewritePlaylist(info);

                    if (addToTempFile) {
                        appendTempPlaylist(info);
                    }

                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("local.DOWNLOAD_COMPLETE"));

                    startNextTask();
                }

                @Override
                public void onError(Exception e) {
                    // Retries while retryCount is 0, 1 or 2, which gives three retries after the
                    // first attempt. After that the task is dropped, its playlist line stays as it
                    // was and the queue moves on.
                    if (retryCount < maxRetries) {
                        startTask(DownloadTask.this);
                        retryCount++;
                    } else {
                        startNextTask();
                    }

                    // The local file is deleted on every error, whether or not a retry was
                    // started.
                    FileUtils.deleteFile(info.localPath);
                }
            });
        }
    }

    public static class DownloadInfo implements Parcelable {
        /**
         * Fields are package-private because the service reads url and localPath directly as well
         * as through the getters.
         */
        FileDownloader downloader;
        String url;
        String playlistPath;
        String localPath;
        String duration;

        public String getPlaylistPath() {
            return playlistPath;
        }

        public void setPlaylistPath(String playlistPath) {
            this.playlistPath = playlistPath;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public FileDownloader getDownloader() {
            return downloader;
        }

        public void setDownloader(FileDownloader downloader) {
            this.downloader = downloader;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is url, localPath, duration, playlistPath, and readFromParcel must read
            // in that same order. The downloader is not written.
            dest.writeString(url);
            dest.writeString(localPath);
            dest.writeString(duration);
            dest.writeString(playlistPath);
        }

        public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public Object[] newArray(int size) {
                return createArray(size);
            }

            public DownloadInfo readFromParcel(Parcel source) {
                DownloadInfo info = new DownloadInfo();
                info.setUrl(source.readString());
                info.setLocalPath(source.readString());
                info.setDuration(source.readString());
                info.setPlaylistPath(source.readString());
                return info;
            }

            public DownloadInfo[] createArray(int size) {
                return new DownloadInfo[size];
            }
        };
    }

    private class CleanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pending tasks are cleared. A running task still completes, and because the
            // queue is now empty its temp playlist entry gets the end tag and startNextTask starts
            // nothing.
            if ("local.CLEAN_DOWNLOAD".equals(intent.getAction())) {
                taskQueue.clear();
            }
        }

    }
}
