/*
 * Passes the cache database's file name, schema version and entity classes (SearchItem, Consult,
 * Doctor, CachedJson) to its superclass constructor.
 */
package com.brivilio.swwy.db.cache;

import android.content.Context;

import com.brivilio.swwy.entity.CachedJson;
import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.SearchItem;
import com.c.a.a.b.b_2;

public class CacheDbHelper extends b_2 {

    private static final String DB_NAME = "cache.db";

    private static final int DB_VERSION = 1;

    private static final Class<?>[] ENTITY_CLASSES = {SearchItem.class,Consult.class,Doctor.class,CachedJson.class};

    public CacheDbHelper(Context context) {
        super(context, DB_NAME,null, DB_VERSION,ENTITY_CLASSES);
    }
}
