/*
 * Scrambles and restores the head of a downloaded video. encryptFile stores the original bytes in
 * the database and overwrites them with their bitwise complement; decryptFile writes the stored
 * bytes back and deletes the row. Both are keyed by video id, and whether a row exists decides if
 * each call does anything, so repeating either call has no further effect. record keeps a playback
 * position in shared preferences.
 */
package com.brivilio.swwy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.cache.VideoEncryptDao;
import com.brivilio.swwy.entity.VideoEncryptInfo;
import com.brivilio.swwy.storage.AvatarFileManager;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 下载视频的加密: 把文件开头一段取反, 原内容存到数据库 video_encrypt 表; 解密时写回.
 * 表中有记录 = 文件处于加密状态
 */
public class CryptoHelper {

    private static final int ENCRYPT_SIZE = 1024;
    private static final String PREFS_NAME = "play_progress";
    private static final String KEY_POSITION = "position";

    private Context context;

    public CryptoHelper(Context context) {
        this.context = context;
    }

    /**
     * 加密本地视频 (退出播放时)
     */
    public void encryptFile(int videoId) {
        VideoEncryptDao dao = VideoEncryptDao.getInstance();
        // Scrambling again would store the already scrambled bytes as the original, so a file that
        // has a row is left alone.
        if (dao.findById(videoId) != null) {
            return;
        }
        String path = AvatarFileManager.getFilePath(videoId);
        try {
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            try {
                // A file shorter than 1024 bytes is handled whole; for example, a 300-byte file
                // gives a 300-byte head.
                byte[] content = new byte[(int) Math.min(ENCRYPT_SIZE, file.length())];
                file.readFully(content);
                VideoEncryptInfo info = new VideoEncryptInfo();
                info.setUserId(Integer.parseInt(App.getInstance().getUid()));
                info.setVideoId(videoId);
                info.setVideoPath(path);
                info.setStart(0);
                info.setSize(content.length);
                info.setContent(content);
                // The original head is stored before the file is changed, so a failed write still
                // leaves the bytes needed to restore it.
                dao.insertOrUpdate(info);

                byte[] scrambled = new byte[content.length];
                for (int i = 0; i < content.length; i++) {
                    // Complementing flips every bit, so 0x0F becomes 0xF0.
                    scrambled[i] = (byte) ~content[i];
                }
                file.seek(0);
                file.write(scrambled);
            } finally {
                file.close();
            }
        } catch (IOException e) {
            Logger.e("encrypt file error:" + e.getMessage());
        }
    }

    /**
     * 解密本地视频 (播放前), 写回原内容并删除记录
     */
    public void decryptFile(int videoId) {
        VideoEncryptDao dao = VideoEncryptDao.getInstance();
        VideoEncryptInfo info = dao.findById(videoId);
        if (info == null) {
            return;
        }
        try {
            RandomAccessFile file = new RandomAccessFile(info.getVideoPath(), "rw");
            try {
                file.seek(info.getStart());
                file.write(info.getContent());
            } finally {
                file.close();
            }
            // The row is deleted only after the write succeeded; if the write fails, the row stays
            // and a later call can retry.
            dao.deleteById(videoId);
        } catch (IOException e) {
            Logger.e("decrypt file error:" + e.getMessage());
        }
    }

    /**
     * 记录播放进度
     */
    public void record(int position) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, and each call overwrites the single stored position.
        prefs.edit().putInt(KEY_POSITION, position).commit();
    }
}
