/*
 * Common contract for the cache DAOs: single and bulk saves, upsert, lookup by int id, listing,
 * and deletion by id or by name.
 */
package com.brivilio.swwy.db.cache;

import java.util.List;

public interface Dao<T> {

    public abstract void save(T object);

    public void saveAll(List<T> list);

    public abstract void upsert(T object);

    public abstract T findById(int id);

    public abstract List<T> findAll();

    public abstract void deleteById(int id);

    public abstract void deleteByName(String name);

}
