/*
 * A LinkedHashMap in access order that evicts the least recently used entry once its size exceeds
 * mCacheSize; both get and put refresh an entry's recency.
 */
package com.lenovo.anyshare.imageloader;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache<K, V> extends LinkedHashMap<K, V> {

    public int mCacheSize;

    public LRUCache(int nCacheSize) {
        super(getHashTableCapacity(nCacheSize), 0.75f, true);
        mCacheSize = nCacheSize;
    }

    protected static int getHashTableCapacity(int cacheSize) {
        // Sized so the limit fits under the 0.75 load factor: 100 gives ceil(133.3) + 1 = 135.
        return (int) Math.ceil(cacheSize / 0.75) + 1;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each put, so it removes at most one entry; with a limit of 0, every new
        // entry is evicted at once.
        boolean remove = size() > mCacheSize;
        return remove;
    }
}
