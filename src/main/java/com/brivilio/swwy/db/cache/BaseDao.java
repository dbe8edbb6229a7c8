/*
 * Supplies each entity DAO with the column-mapping hooks it must implement, cursor readers that
 * look up a column index by name, and builders for SQL with "?" placeholders so values are passed
 * as bind arguments.
 */
package com.brivilio.swwy.db.cache;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class BaseDao<T> implements Dao<T> {

    protected abstract ContentValues toContentValues(T entity);

    protected abstract T fromCursor(Cursor cursor);

    /**
     * True when the query produced at least one row; callers check it before moveToFirst.
     */
    protected boolean hasRows(Cursor cursor){
        return cursor.getCount()>0;
    }

    protected int getIntColumn(Cursor cursor,String column){
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    protected String getStringColumn(Cursor cursor,String column){
        return cursor.getString(cursor.getColumnIndex(column));
    }

    protected long getLongColumn(Cursor cursor,String column){
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    /**
     * Joins each column as "name = ?" with AND, e.g. ("download", {"user_id","video_id"}) gives
     * "SELECT * FROM download WHERE user_id = ? AND video_id = ?". Callers pass at least one
     * column, since an empty array leaves the query ending in " WHERE ".
     */
    protected static String buildSelectQuery(String table, String[] whereArgs) {
        StringBuilder builder = new StringBuilder("SELECT * FROM ");
        builder.append(table).append(" WHERE ");
        int len =  whereArgs.length;
        for(int i=0;i<len;i++){
            builder.append(whereArgs[i]).append(" = ?");
            if(i!=len-1){
                builder.append(" AND ");
            }
        }
        return builder.toString();
    }

    protected static String buildEqualsClause(String fieldName) {
        return fieldName + " = ?";
    }


}
