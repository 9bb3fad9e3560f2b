/*
 * Base holder of a link's data: url, display url, title, summary, type, timestamp, source, id,
 * cache key, play url, start position, format and two string maps. Only some fields have getters,
 * and the fields are private, so the rest can only be written from here.
 */
package funu;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class UrlItem {
    private String url = "";
    /**
     * Strings default to empty and type to -1 until set; source, id, cacheKey, playUrl and format
     * start as null.
     */
    private int type = -1;
    private long timestamp;
    private String source;
    private String title = "";
    private String displayUrl = "";
    private String summary = "";
    private HashMap<String, String> extras = new HashMap();
    private HashMap<String, String> params = new HashMap();
    private String id;
    private String cacheKey;
    private String playUrl;
    private long startPosition;
    private String format;

    public UrlItem() {
    }

    public String getDisplayUrl() {
        // TextUtils.isEmpty treats null and empty alike, so an unset or cleared display url shows
        // the plain url instead.
        return TextUtils.isEmpty(this.displayUrl) ? this.url : this.displayUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // Only the url appears, so items that differ in other fields print the same.
        return "[url=" + this.url + "]";
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** The url the player fetches (the cached copy's, when there is one); getUrl keeps the source's. */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setExtras(HashMap<String, String> extras) {
        // A null argument is replaced by an empty map, so extras is never null after this call; a
        // non-null map is stored as given.
        this.extras = extras == null ? new HashMap<>() : extras;
    }
}
