/*
 * Persists one VideoEncryptInfo per user and video in the "video_encrypt" table: the video path,
 * an encrypt_start and encrypt_size pair, and a blob in encrypt_content. Lookups, updates and
 * deletes are scoped to the current user through currentUserId, which parses App's uid as an int
 * on each call. insertOrUpdate first looks the video up, then chooses between a plain insert
 * (upsert) and an update of the existing row (save). saveAll replaces the entire table with the
 * given list.
 */
package com.brivilio.swwy.db.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.entity.VideoEncryptInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoEncryptDao extends BaseDao<VideoEncryptInfo> {

    private static VideoEncryptDao instance;
    private static Object lock = new Object();
    private Context context;
    /**
     * Holds the uid most recently parsed by currentUserId and is rewritten on each call.
     */
    private static int userId;
    private static final String USER_VIDEO_WHERE = "user_id = ? AND video_id = ?";
    private static final String USER_VIDEO_PATH_WHERE = "user_id = ? AND video_path = ?";
    private static final String USER_WHERE_PREFIX = "user_id = ? AND ";

    private VideoEncryptDao() {
        context = App.getInstance().getApplicationContext();
    }

    /**
     * Parses App's uid as an int and returns its decimal string, so "0012" becomes "12"; a
     * non-numeric uid throws NumberFormatException.
     */
    private static String currentUserId() {
        userId =Integer.parseInt(App.getInstance().getUid());
        return userId + "";
    }

    public static VideoEncryptDao getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VideoEncryptDao();
                }
            }
        }
        return instance;
    }

    @Override
    protected ContentValues toContentValues(VideoEncryptInfo videoEncryptInfo) {
        ContentValues values = new ContentValues();
        values.put("user_id", videoEncryptInfo.getUserId());
        values.put("video_id", videoEncryptInfo.getVideoId());
        values.put("video_path", videoEncryptInfo.getVideoPath());
        values.put("encrypt_start", videoEncryptInfo.getStart());
        values.put("encrypt_size", videoEncryptInfo.getSize());
        values.put("encrypt_content", videoEncryptInfo.getContent());
        return values;
    }

    @Override
    protected VideoEncryptInfo fromCursor(Cursor cursor) {
        VideoEncryptInfo info = new VideoEncryptInfo();
        info.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        info.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        info.setVideoId(cursor.getInt(cursor.getColumnIndex("video_id")));
        info.setVideoPath(cursor.getString(cursor.getColumnIndex("video_path")));
        info.setStart(cursor.getInt(cursor.getColumnIndex("encrypt_start")));
        info.setSize(cursor.getLong(cursor.getColumnIndex(("encrypt_size"))));
        info.setContent(cursor.getBlob(cursor.getColumnIndex("encrypt_content")));
        return info;
    }

    @Override
    public void save(VideoEncryptInfo object) {
        // Updates the current user's row for the item's video id; if no row matches, nothing is
        // written, which is why insertOrUpdate checks first.
        DBHelper.getInstance(context).update("video_encrypt", toContentValues(object), USER_VIDEO_WHERE, new String[]{currentUserId(), object.getVideoId() + ""});
    }

    @Override
    public void upsert(VideoEncryptInfo object) {
        // Inserts without checking for an existing row; insertOrUpdate makes that check.
        DBHelper.getInstance(context).insert("video_encrypt", toContentValues(object));
    }

    /**
     * If findById finds a current-user row for this video id, the row is updated in place through
     * save; otherwise a new row is inserted.
     */
    public void insertOrUpdate(VideoEncryptInfo object) {
        VideoEncryptInfo info = findById(object.getVideoId());
        if (info == null) {
            upsert(object);
        } else {
            save(object);
        }
    }

    @Override
    public void saveAll(List<VideoEncryptInfo> list) {
        // Deletes the rows of every user first, so afterwards the table holds just the given
        // items.
        DBHelper.getInstance(context).delete("video_encrypt",null, null);
        int len = list.size();
        for(int i=0;i<len;i++) {
            upsert(list.get(i));
        }
    }


    @Override
    public VideoEncryptInfo findById(int videoId) {
        VideoEncryptInfo info = null;
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM video_encrypt WHERE " + USER_VIDEO_WHERE, new String[]{currentUserId(), videoId + ""});
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            info = fromCursor(cursor);
        }
        cursor.close();
        return info;
    }


    @Override
    public List<VideoEncryptInfo> findAll() {
        // Reads every row with no user filter, in query order, and returns an empty list rather
        // than null when there are none.
        Cursor cursor = DBHelper.getInstance(context).query("video_encrypt", null, null, null);
        List<VideoEncryptInfo> videoEncryptInfos = new ArrayList<>();
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            do {
                videoEncryptInfos.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoEncryptInfos;
    }

    @Override
    public void deleteById(int id) {
        // Removes only the current user's row for this video id.
        DBHelper.getInstance(context).delete("video_encrypt", USER_VIDEO_WHERE, new String[]{currentUserId(), id + ""});
    }

    @Override
    public void deleteByName(String name) {
    }

}
