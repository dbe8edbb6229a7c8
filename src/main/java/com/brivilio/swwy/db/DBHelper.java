/*
 * SQLite helper singleton for the database "swwy.db" at schema version 1. onCreate builds the five
 * tables when the database is first created. Thin wrappers send queries to the readable database
 * and inserts, updates and deletes to the writable one, so callers share one helper.
 */
package com.brivilio.swwy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库: 账号、下载、搜索历史、视频加密信息、接口缓存
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "swwy.db";
    private static final int DB_VERSION = 1;

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold an activity.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only video_encrypt and json_cache declare an autoincrement key; the other tables rely on
        // SQLite's implicit rowid.
        db.execSQL("CREATE TABLE account (user_id TEXT, account TEXT, pwd TEXT, type TEXT)");
        db.execSQL("CREATE TABLE download (user_id INTEGER, course_id INTEGER, course_name TEXT, chapter_id INTEGER, "
                + "chapter_name TEXT, video_id INTEGER, video_url TEXT, video_size INTEGER, download_state INTEGER)");
        db.execSQL("CREATE TABLE history (search_name TEXT)");
        db.execSQL("CREATE TABLE video_encrypt (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, video_id INTEGER, "
                + "video_path TEXT, encrypt_start INTEGER, encrypt_size INTEGER, encrypt_content BLOB)");
        db.execSQL("CREATE TABLE json_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, auth_key TEXT, user_id TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, null);
    }

    public long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 on error, as SQLiteDatabase.insert does.
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed.
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // A null whereClause deletes every row and returns that count.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
