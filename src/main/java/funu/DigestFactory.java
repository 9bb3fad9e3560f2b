/*
 * Pool factory that builds each new cache entry around a fresh SHA-256 MessageDigest.
 */
package funu;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestFactory implements FactoryPools.Factory<KeyDigestCache.DigestPoolEntry> {
    final KeyDigestCache owner;

    DigestFactory(KeyDigestCache owner) {
        this.owner = owner;
    }

    @Override
    public KeyDigestCache.DigestPoolEntry create() {
        try {
            return new KeyDigestCache.DigestPoolEntry(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support SHA-256, so the checked exception is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
