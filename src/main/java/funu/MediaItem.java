package funu;

/**
 * A piece of media to fetch or play: a {@link UrlItem} (its url) with the item it belongs to, the
 * key it is cached under (the url when it has none) and an extra the caller keeps with it.
 */
public class MediaItem extends UrlItem {
    private String itemId;
    private String cacheKey;
    private String extra;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
