/*
 * Persists one UserInfo per user id in the "account" table through the shared DBHelper.
 * toContentValues maps the id, account, password and type fields to columns, and fromCursor maps
 * them back. Both upsert and save delete any row with the same user_id before inserting, so each
 * uid keeps at most one row when writes go through these methods. Reads look rows up by user_id as
 * a string, and the int-keyed Dao methods convert their argument with id + "".
 */
package com.brivilio.swwy.db.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.util.Logger;

import java.util.List;

public class AccountDao extends BaseDao<UserInfo> {

    /**
     * Created lazily by getInstance, which uses double-checked locking on the class object.
     */
    private static AccountDao instance;
    private Context context;

    /**
     * Takes the application context from App, so App must be initialized before the first
     * getInstance call.
     */
    private AccountDao(){
        context= App.getInstance().getApplicationContext();
    }

    public static AccountDao getInstance() {
        if(instance == null) {
            synchronized(AccountDao.class) {
                if(instance == null) {
                    instance = new AccountDao();
                }
            }
        }
        return instance;
    }
    @Override
    protected ContentValues toContentValues(UserInfo accountInfo) {
        ContentValues values = new ContentValues();
        values.put("user_id", accountInfo.getUid());
        values.put("account", accountInfo.getAccount());
        values.put("pwd", accountInfo.getPassword());
        values.put("type", accountInfo.getType());
        return values;
    }

    @Override
    protected UserInfo fromCursor(Cursor cursor) {
        UserInfo accountInfo = new UserInfo();
        accountInfo.setUid(getStringColumn(cursor, "user_id"));
        accountInfo.setAccount(getStringColumn(cursor, "account"));
        accountInfo.setPassword(getStringColumn(cursor, "pwd"));
        accountInfo.setType(getStringColumn(cursor, "type"));
        return accountInfo;
    }

    @Override
    public void saveAll(List<UserInfo> accountInfo) {

    }

    @Override
    public void upsert(UserInfo accountInfo) {
        // The built query is "SELECT * FROM account WHERE user_id = ?", bound to the item's uid.
        Cursor cursor = DBHelper.getInstance(context).rawQuery(buildSelectQuery("account",new String[]{"user_id"}), new String[]{accountInfo.getUid()});
        // An existing row is deleted rather than updated, so the insert below always writes a
        // fresh row for the uid.
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            deleteByUid(accountInfo.getUid());
        }
        DBHelper.getInstance(context).insert("account", toContentValues(accountInfo));
        Logger.debug("account saved: " + accountInfo.getUid());
        // The cursor stays open across the delete and insert and is closed only at the end.
        cursor.close();
    }
    @Override
    public UserInfo findById(int id) {
        // Turns the numeric id into its decimal string to match the text key, e.g. 42 becomes
        // "42".
        return findByUid(id + "");
    }

    /**
     * Returns null when no row matches; if several rows share the uid, only the first one the
     * query returns is mapped.
     */
    public UserInfo findByUid(String id) {
        UserInfo accountInfo = null;
        Cursor cursor = DBHelper.getInstance(context).rawQuery(buildSelectQuery("account",new String[]{"user_id"}), new String[]{id});
        if (hasRows(cursor)) {
            cursor.moveToFirst();
            accountInfo = fromCursor(cursor);
        }
        cursor.close();
        return accountInfo;
    }

    @Override
    public List<UserInfo> findAll() {
        return null;
    }

    @Override
    public void deleteById(int id) {
        deleteByUid(id + "");
    }


    /**
     * Removes every row whose user_id equals id; upsert, save and deleteById all go through here.
     */
    private void deleteByUid(String id) {
        DBHelper.getInstance(context).delete("account", buildEqualsClause("user_id"), new String[]{id});
    }

    @Override
    public void deleteByName(String name) {


    }

    @Override
    public void save(UserInfo accountInfo) {
        // Deletes without querying first, unlike upsert; both leave a single row for the uid.
        deleteByUid(accountInfo.getUid());
        DBHelper.getInstance(context).insert("account", toContentValues(accountInfo));
    }
}
