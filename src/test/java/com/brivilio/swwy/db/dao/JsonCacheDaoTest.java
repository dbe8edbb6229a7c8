/*
 * Tests the cache of JSON replies, whose rows are keyed by an auth key together with a user id.
 * insert and save write rows, and query and get read them; the tests show that each pair behaves
 * alike. A second write for the same key pair replaces the row, and update also creates a row that
 * is missing. rows() counts table rows directly, which catches duplicates that a lookup would
 * hide.
 */
package com.brivilio.swwy.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.brivilio.swwy.App;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.entity.CachedJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonCacheDaoTest {

    private JsonCacheDao dao;

    @Before
    public void setUp() {
        dao = JsonCacheDao.getInstance();
        // Empties the shared cache, so each test starts with zero rows.
        dao.clearAll();
    }

    private static CachedJson cached(String authKey, String userId, String json) {
        CachedJson cachedJson = new CachedJson();
        cachedJson.setAuthKey(authKey);
        cachedJson.setUserId(userId);
        cachedJson.setJson(json);
        return cachedJson;
    }

    private static int rows() {
        // Bypasses the DAO with a raw query on the table; the cursor is closed before returning so
        // it is not left open.
        Cursor cursor = DBHelper.getInstance(App.getInstance()).rawQuery("SELECT * FROM json_cache", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void storedReplyIsFoundByAuthKeyAndUserId() {
        dao.insert(cached("k1", "7", "{\"code\":1,\"data\":\"甲\"}"));
        dao.save(cached("k2", "7", "{\"code\":1,\"data\":\"乙\"}"));

        assertEquals("{\"code\":1,\"data\":\"甲\"}", dao.query("k1", "7").getJson());
        assertEquals("{\"code\":1,\"data\":\"乙\"}", dao.get("k2", "7").getJson());
        // The same key for another user misses, so the user id is part of the lookup.
        assertNull(dao.query("k1", "8"));
        assertNull(dao.get("k3", "7"));
    }

    @Test
    public void newerReplyReplacesTheCachedOne() {
        dao.save(cached("k1", "7", "{\"v\":1}"));
        dao.update(cached("k1", "7", "{\"v\":2}"));
        assertEquals("{\"v\":2}", dao.get("k1", "7").getJson());

        dao.insert(cached("k1", "7", "{\"v\":3}"));
        assertEquals("{\"v\":3}", dao.query("k1", "7").getJson());
        // Three writes to k1, through save, update and insert, leave a single row.
        assertEquals(1, rows());

        // Calling update on a key pair that has no row still stores the row.
        dao.update(cached("k9", "7", "{\"v\":4}"));
        assertEquals("{\"v\":4}", dao.get("k9", "7").getJson());
    }

    @Test
    public void clearAllEmptiesTheCache() {
        dao.save(cached("k1", "7", "{}"));

        dao.clearAll();

        assertNull(dao.get("k1", "7"));
        // The table is truly empty, not merely missing this one key.
        assertEquals(0, rows());
    }
}
