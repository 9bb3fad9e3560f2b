package funu;

/**
 * A piece of media to fetch or play: its url, the item it belongs to, the key it is cached under
 * (the url when it has none) and an extra the caller keeps with it.
 */
public class MediaItem {
    private String url;
    private String itemId;
    private String cacheKey;
    private String extra;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
