/*
 * Identifies a cached entry by an ad and an item. Equality and hashing are both derived from one
 * concatenated id string, so they always agree.
 */
package funu;

import com.talnero.ads.base.AdObject;
import com.talnero.entity.item.ItemInfo;

public class CacheKey {
    public AdObject adId;
    public ItemInfo itemInfo;

    public CacheKey(AdObject adId, ItemInfo itemInfo) {
        this.adId = adId;
        this.itemInfo = itemInfo;
    }

    public String buildKey() {
        // Ad id "ad1" with item id "v9" gives "ad1v9". Both fields must be non-null, because the
        // getters are called on them directly.
        return this.adId.getAdId() + this.itemInfo.getId();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            // Equality compares the built keys, consistent with hashCode.
            return buildKey().equals(((CacheKey) obj).buildKey());
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return buildKey().hashCode();
    }
}
