/*
 * Maps Glide keys to hex SHA-256 digests of their disk cache key bytes, keeping up to 1000 results
 * in an LRU cache. On a miss the digest is computed outside the cache lock, using a MessageDigest
 * borrowed from a pool, so two threads missing the same key may both compute it; each stores an
 * equal value.
 */
package funu;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class KeyDigestCache {

    private final LruCache<Key, String> keyCache = new LruCache<>(1000L);
    private final Pools.Pool<DigestPoolEntry> digestPool = FactoryPools.createPool(10, new DigestFactory(this));

    private String calculateDigest(Key key) {
        DigestPoolEntry entry = digestPool.acquire();
        Preconditions.checkNotNull(entry);

        String digest = "";
        try {
            // The key feeds its bytes into the pooled digest; digest() hashes and resets it, so
            // the entry goes back to the pool empty.
            key.updateDiskCacheKey(entry.digest);
            digest = Util.sha256BytesToHex(entry.digest.digest());
        } finally {
            digestPool.release(entry);
        }

        return digest;
    }

    public String getKey(Key key) {
        String digest;
        synchronized (keyCache) {
            digest = keyCache.get(key);
        }

        if (digest == null) {
            digest = calculateDigest(key);
        }

        // The value is put even on a hit, which also marks the entry as recently used.
        synchronized (keyCache) {
            keyCache.put(key, digest);
            return digest;
        }
    }
    static final class DigestPoolEntry implements FactoryPools.Poolable {
        private final StateTracker tracker = StateTracker.create();
        final MessageDigest digest;

        DigestPoolEntry(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public StateTracker getStateHolder() {
            return tracker;
        }
    }
}
