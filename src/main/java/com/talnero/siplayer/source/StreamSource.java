/*
 * Describes one playable stream: a URL or URL array with provider, codec, label, quality, size,
 * expiry, live and caching details, plus a free-form string map of extras. Apart from
 * isGoogleVideo and toString, every member is a plain accessor. Both of those methods read the
 * inherited name rather than the url field.
 */
package com.talnero.siplayer.source;

import android.text.TextUtils;

import java.util.HashMap;

public class StreamSource extends BaseSource {
    private String url, providerName, codec, label, loadSource, quality;

    private int width, height;
    private boolean googleFlag, flag, loadFlag;
    /**
     * Boxed, so null means no expiry was set; callers unboxing getExpires must check for null
     * first.
     */
    private Long expires;
    private String[] urls;
    private boolean live, useCache;
    private String id, cacheKey, format;
    private long startPosition;
    /**
     * Starts as an empty map, but setExtras can replace it with null or with a caller's map, which
     * getExtras then returns without copying.
     */
    private HashMap<String, String> extras = new HashMap<>();

    /**
     * The name becomes the inherited base name, which isGoogleVideo and toString both read.
     */
    public StreamSource(String name) {
        super(name);
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public void setGoogleFlag(boolean googleFlag) {
        this.googleFlag = googleFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * True only for a non-empty name containing the substring googlevideo; a null name gives false
     * without reaching contains.
     */
    public boolean isGoogleVideo() {
        return !TextUtils.isEmpty(getName())
                && getName().contains("googlevideo");
    }

    public boolean isLoadFlag() {
        return loadFlag;
    }

    @Override
    public String toString() {
        // Prints the inherited name under the url label, not the url field, so the output shows
        // whatever name the constructor or setName gave.
        return "url: " + getName() + " providerName: " + getProviderName()
                + ", loadSource: " + loadSource;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }

    public void setLoadFlag(boolean loadFlag) {
        this.loadFlag = loadFlag;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }

    public int getWidth() {
        return width;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Long getExpires() {
        return expires;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }
}
