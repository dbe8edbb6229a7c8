/*
 * Stores DownloadItem records in the "download" table, keyed by user and video, through the shared
 * DBHelper. Most reads and deletes are scoped to the current user by reading App's uid on each
 * call, while upsert matches on the item's own user id. When an item for the same user and video
 * is saved again, upsert keeps the stored download state; save replaces the row by deleting and
 * then inserting. The helper methods decide whether one video or a whole course is downloaded by
 * comparing the stored state with the ordinal of DownloadState.SUCCEED.
 */
package com.brivilio.swwy.db.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.download.DownloadItem;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao extends BaseDao<DownloadItem> {

    private static DownloadDao instance;
    /**
     * Monitor used for the double-checked creation in getInstance.
     */
    private static Object lock = new Object();
    private Context context;

    private DownloadDao() {
        context = App.getInstance().getApplicationContext();
    }

    /**
     * 获取单例
     */
    public static DownloadDao getInstance() {

        if (instance == null) {

            synchronized (lock) {

                if (instance == null) {
                    instance = new DownloadDao();
                }
            }
        }

        return instance;
    }

    @Override
    public void saveAll(List<DownloadItem> list) {
        // A null list is ignored. Each element goes through upsert, so rows that already exist
        // keep their stored download state.
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                upsert(list.get(i));
            }
        }
    }

    @Override
    public void upsert(DownloadItem downloadItem) {
        // Matches on the item's own user id and video id, both turned into strings for binding.
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM download WHERE user_id = ? AND video_id = ?",new String[]{downloadItem.getUserId()+"",downloadItem.getVideoId()+""});
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            DownloadItem storedItem = fromCursor(cursor);
            // Overwrites the incoming item's state with the persisted one before the row is
            // rewritten, so the caller's object is changed as well.
            downloadItem.setDownloadState(storedItem.getDownloadState());
            save(downloadItem);
        }else{
            DBHelper.getInstance(context).insert("download", toContentValues(downloadItem));
        }
        cursor.close();
    }

    @Override
    public DownloadItem findById(int id) {
        return null;
    }

    public DownloadItem findByUserAndVideo(int videoId,int userId){
        return null;
    }
    /**
     * Returns each distinct course id in the table, with no user filter; an empty table gives an
     * empty list.
     */
    public List<Integer> findCourseIds() {
        List<Integer> courseIds = new ArrayList<>();
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT DISTINCT course_id FROM download",null);
        if(hasRows(cursor)) {
            cursor.moveToFirst();
            do {
                courseIds.add(getIntColumn(cursor,"course_id"));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return courseIds;
    }


    /**
     * Returns the current user's first row whose download_state equals the given number, or null
     * when there is none.
     */
    public DownloadItem findByState(int state){
        String uid = App.getInstance().getUid();
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM download WHERE user_id = ? AND download_state = ?",new String[]{uid,state+""});
        DownloadItem downloadItem = null;
        if(hasRows(cursor)) {
             cursor.moveToFirst();
             downloadItem = fromCursor(cursor);
        }
        cursor.close();
        return downloadItem;
    }

    /**
     * Returns the current user's rows in query order, or an empty list; it does not return null.
     */
    @Override
    public List<DownloadItem> findAll() {
        String uid = App.getInstance().getUid();
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM download WHERE user_id = ? ",new String[]{uid});
        List<DownloadItem> downloadItems = new ArrayList<>();
        if(hasRows(cursor)) {
            cursor.moveToFirst();
            do {
                downloadItems.add(fromCursor(cursor));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return downloadItems;
    }

    /**
     * The parameter is a video id, and only the current user's row for it is removed.
     */
    @Override
    public void deleteById(int videoId) {
        String uid = App.getInstance().getUid();
        DBHelper.getInstance(context).delete("download", "user_id = ? AND video_id = ?", new String[]{uid,videoId+""});

    }

    @Override
    public void deleteByName(String name) {

    }

    /**
     * Clears the table for every user.
     */
    public void deleteAll(){
        DBHelper.getInstance(context).delete("download",null,null);
    }

    @Override
    public void save(DownloadItem downloadItem) {
        // Deletes by App's current uid, so the old row is replaced only when the item's userId
        // matches the signed-in user.
        deleteById(downloadItem.getVideoId());
        DBHelper.getInstance(context).insert("download", toContentValues(downloadItem));
    }

    /**
     * True only when the current user has a row for the video and its state equals SUCCEED's
     * ordinal; a missing row gives false. Only the first matching row is checked.
     */
    public boolean isVideoDownloaded(int videoId) {
            String uid = App.getInstance().getUid();
            Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM download WHERE user_id = ? AND video_id = ?", new String[]{uid, videoId + ""});

            boolean isDownloaded = false;
            if (hasRows(cursor)) {
                cursor.moveToFirst();
                DownloadItem downloadItem = fromCursor(cursor);
                isDownloaded = (downloadItem.getDownloadState() == DownloadItem.DownloadState.SUCCEED.ordinal() ? true: false);
                Logger.info(downloadItem.toString());
            }
            cursor.close();
            return isDownloaded;
    }

    /**
     * Starts as true and ANDs in each row's success test, so one unfinished video makes the result
     * false. For example, states SUCCEED, SUCCEED and any other value give false. A course with no
     * rows for the user also gives false.
     */
    public boolean isCourseDownloaded(int courseId) {
        String uid = App.getInstance().getUid();
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM download WHERE user_id = ? AND course_id = ?", new String[]{uid, courseId + ""});

        boolean isDownloaded = true;
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            do {
                DownloadItem downloadItem = fromCursor(cursor);
                isDownloaded = isDownloaded && (downloadItem.getDownloadState() == DownloadItem.DownloadState.SUCCEED.ordinal()) ? true : false;
            } while (cursor.moveToNext());
        } else {
            isDownloaded = false;
        }
        cursor.close();
        return isDownloaded;
    }

    /**
     * These column names must match the ones fromCursor reads and the ones the queries above
     * filter on.
     */
    protected ContentValues toContentValues(DownloadItem download) {
        ContentValues values = new ContentValues();
        values.put("user_id", download.getUserId());
        values.put("course_id", download.getCourseId());
        values.put("course_name", download.getCourseName());
        values.put("chapter_id", download.getChapterId());
        values.put("chapter_name",download.getChapterName());
        values.put("video_id", download.getVideoId());
        values.put("video_url",download.getVideoUrl());
        values.put("video_size",download.getVideoSize());
        values.put("download_state",download.getDownloadState());
        return values;
    }

    /**
     * video_size is read as a long and the other numeric columns as ints.
     */
    protected DownloadItem fromCursor(Cursor cursor) {
        DownloadItem download = new DownloadItem();
        download.setUserId(getIntColumn(cursor, "user_id"));
        download.setCourseId(getIntColumn(cursor,"course_id"));
        download.setCourseName(getStringColumn(cursor,"course_name"));
        download.setChapterId(getIntColumn(cursor,"chapter_id"));
        download.setChapterName(getStringColumn(cursor,"chapter_name"));
        download.setVideoId(getIntColumn(cursor,"video_id"));
        download.setVideoUrl(getStringColumn(cursor, "video_url"));
        download.setVideoSize(getLongColumn(cursor,"video_size"));
        download.setDownloadState(getIntColumn(cursor, "download_state"));
        return download;
    }
}
