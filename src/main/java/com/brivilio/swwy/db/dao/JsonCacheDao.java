/*
 * Stores and reads cached response JSON in the json_cache table, with each row keyed by the pair
 * of auth key and user id. A lazily created shared instance holds the DBHelper. Reads go through
 * query, and get only delegates to it. Writes go through insert, and save delegates to it: insert
 * first deletes any row with the same pair and then adds the new one. update changes the matching
 * row in place and falls back to insert when nothing changed; clearAll empties the table for every
 * user.
 */
package com.brivilio.swwy.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.entity.CachedJson;

/**
 * 接口返回数据的缓存 (表 json_cache), 以 authKey + userId 区分
 */
public class JsonCacheDao {

    private static final String TABLE = "json_cache";
    /**
     * Shared by query, insert and update; the two placeholders are always bound in the order auth
     * key first, then user id.
     */
    private static final String WHERE = "auth_key = ? AND user_id = ?";

    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static JsonCacheDao instance;
    private DBHelper dbHelper;

    private JsonCacheDao() {
        dbHelper = DBHelper.getInstance(App.getInstance());
    }

    /**
     * Synchronized so that two threads arriving together cannot each see null and build two
     * instances.
     */
    public static synchronized JsonCacheDao getInstance() {
        if (instance == null) {
            instance = new JsonCacheDao();
        }
        return instance;
    }

    /**
     * Returns the first matching row mapped to a CachedJson, or null when no row matches; the
     * cursor is closed on both paths before returning.
     */
    public CachedJson query(String authKey, String userId) {
        Cursor cursor = dbHelper.rawQuery("SELECT * FROM " + TABLE + " WHERE " + WHERE, new String[]{authKey, userId});
        CachedJson cachedJson = null;
        // moveToFirst is false on an empty result, so cachedJson stays null.
        if (cursor.moveToFirst()) {
            cachedJson = new CachedJson();
            cachedJson.setAuthKey(cursor.getString(cursor.getColumnIndex("auth_key")));
            cachedJson.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
            cachedJson.setJson(cursor.getString(cursor.getColumnIndex("json")));
        }
        cursor.close();
        return cachedJson;
    }

    public CachedJson get(String authKey, String userId) {
        return query(authKey, userId);
    }

    /**
     * 存入缓存, 同一 authKey + userId 只保留一条
     */
    public void insert(CachedJson cachedJson) {
        // Deleting first means that inserting the same pair twice replaces the old row instead of
        // leaving two.
        dbHelper.delete(TABLE, WHERE, new String[]{cachedJson.getAuthKey(), cachedJson.getUserId()});
        dbHelper.insert(TABLE, toContentValues(cachedJson));
    }

    public void save(CachedJson cachedJson) {
        insert(cachedJson);
    }

    /**
     * 更新缓存, 没有时插入
     */
    public void update(CachedJson cachedJson) {
        // rows is the count of rows the update changed; zero means no row with this pair existed
        // yet.
        int rows = dbHelper.update(TABLE, toContentValues(cachedJson), WHERE,
                new String[]{cachedJson.getAuthKey(), cachedJson.getUserId()});
        if (rows == 0) {
            insert(cachedJson);
        }
    }

    public void clearAll() {
        // A null where clause removes every row, for all users at once.
        dbHelper.delete(TABLE, null, null);
    }

    /**
     * The column names here must match the ones query reads back by getColumnIndex.
     */
    private ContentValues toContentValues(CachedJson cachedJson) {
        ContentValues values = new ContentValues();
        values.put("auth_key", cachedJson.getAuthKey());
        values.put("user_id", cachedJson.getUserId());
        values.put("json", cachedJson.getJson());
        return values;
    }
}
