/*
 * Keeps a history of search keywords in the "history" table, one search_name value per row. upsert
 * deletes rows with the same name before inserting, so repeating a search leaves that keyword as a
 * single, newly inserted row. findAll walks the cursor backward, so rows come back in reverse of
 * the query's order. Only upsert, findAll, deleteByName and deleteAll touch the table.
 */
package com.brivilio.swwy.db.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.entity.SearchKeyword;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao extends BaseDao<SearchKeyword> {

    private static SearchHistoryDao instance;
    private Context context;

    private SearchHistoryDao(){
        context= App.getInstance().getApplicationContext();
    }

    public static SearchHistoryDao getInstance() {
        if(instance == null) {
            synchronized(SearchHistoryDao.class) {
                if(instance == null) {
                    instance = new SearchHistoryDao();
                }
            }
        }
        return instance;
    }
    @Override
    protected ContentValues toContentValues(SearchKeyword searchHistory) {
        ContentValues values = new ContentValues();
        values.put("search_name", searchHistory.getName());
        return values;
    }
    @Override
    protected SearchKeyword fromCursor(Cursor cursor) {
        SearchKeyword searchHistory = new SearchKeyword();
        searchHistory.setName(getStringColumn(cursor, "search_name"));
        return searchHistory;
    }
    @Override
    public void save(SearchKeyword object) {
    }
    @Override
    public void saveAll(List<SearchKeyword> list) {
    }
    @Override
    public void upsert(SearchKeyword searchHistory) {
        // The built query is "SELECT * FROM history WHERE search_name = ?", bound to the keyword.
        Cursor cursor = DBHelper.getInstance(context).rawQuery(buildSelectQuery("history",new String[]{"search_name"}), new String[]{searchHistory.getName()});
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            // Removes every row with this name, so the insert below leaves each keyword once.
            deleteByName(searchHistory.getName());
        }
        DBHelper.getInstance(context).insert("history", toContentValues(searchHistory));
        cursor.close();
    }
    @Override
    public SearchKeyword findById(int id) {
        return null;
    }

    @Override
    public List<SearchKeyword> findAll() {
        Cursor cursor = DBHelper.getInstance(context).rawQuery("SELECT * FROM history", null);
        List<SearchKeyword> searchHistories = new ArrayList<>();
        if(hasRows(cursor)) {
            // Starts at the last row and steps back with moveToPrevious. For example, if the query
            // returns "a", "b", "c", the list is "c", "b", "a".
            cursor.moveToLast();
            do {
                searchHistories.add(fromCursor(cursor));
            }while(cursor.moveToPrevious());
        }
        cursor.close();
        return searchHistories;
    }
    @Override
    public void deleteById(int id) {
    }

    @Override
    public void deleteByName(String name) {
        DBHelper.getInstance(context).delete("history", buildEqualsClause("search_name"), new String[]{name});
    }

    /**
     * Clears the whole history.
     */
    public void deleteAll(){
        DBHelper.getInstance(context).delete("history",null,null);
    }

}
