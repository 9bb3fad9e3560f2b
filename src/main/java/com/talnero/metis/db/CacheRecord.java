/*
 * Holds one cache entry: namespace, key, priority, expiry time, value and estimated size. create
 * builds new entries with an absolute expiry. fromRow rebuilds an entry from stored columns,
 * including its id. toContentValues writes every field except id. getCacheKey and splitCacheKey
 * join and split namespace and key with '#'.
 */
package com.talnero.metis.db;

import android.content.ContentValues;

public class CacheRecord {
    public int id;
    public String namespace;
    public String key;
    public int priority;
    public long expireTime;
    public String value;
    public long size;

    private CacheRecord(int id, String namespace, String key, int priority, long expireTime, String value, long size) {
        this.id = id;
        this.namespace = namespace;
        this.key = key;
        this.priority = priority;
        this.expireTime = expireTime;
        this.value = value;
        this.size = size;
    }

    /**
     * Leaves id at 0, and stores the delay argument as expireTime as given; create passes an
     * already absolute time.
     */
    private CacheRecord(String namespace, String key, int priority, long delayMs, String value, long size) {
        this.namespace = namespace;
        this.key = key;
        this.priority = priority;
        this.expireTime = delayMs;
        this.value = value;
        this.size = size;
    }

    public static CacheRecord create(String space, String key, int priority, long delayMs, String value) {
        // Long.MAX_VALUE means the record never expires
        if (delayMs != Long.MAX_VALUE) {
            delayMs += System.currentTimeMillis();
        }

        // Estimates size as 2 bytes per character plus 40, so a 10-character value gives 60.
        return new CacheRecord(space, key, priority, delayMs, value, value.length() * 2L + 40);
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(CacheTable.COLUMN_PRIORITY, priority);
        cv.put(CacheTable.COLUMN_EXPIRE_TIME, expireTime);
        cv.put(CacheTable.COLUMN_VALUE, value);
        cv.put(CacheTable.COLUMN_SIZE, size);
        cv.put(CacheTable.COLUMN_NAMESPACE, namespace);
        cv.put(CacheTable.COLUMN_KEY, key);

        return cv;
    }

    public static CacheRecord fromRow(int id, String namespace, String key, int priority, long expireTime, String value, long size) {
        return new CacheRecord(id, namespace, key, priority, expireTime, value, size);
    }

    public String getCacheKey() {
        return namespace + "#" + key;
    }

    /**
     * Reverses getCacheKey, so "a#b" gives ["a", "b"]; a null input throws inside the try and
     * yields null.
     */
    public static String[] splitCacheKey(String cacheKey) {
        try {
            return cacheKey.split("#");
        } catch (Exception e) {
        }
        return null;
    }
}
