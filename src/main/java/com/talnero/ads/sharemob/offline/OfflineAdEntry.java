/*
 * Mutable record of one cached offline ad: its ids, source, content, tags and three long timing
 * values. Every field has a setter and a getter. Only setTags copies its argument, so later
 * changes to the caller's list do not reach the entry.
 */
package com.talnero.ads.sharemob.offline;

import java.util.ArrayList;
import java.util.List;

public class OfflineAdEntry {
    private String adId;
    private String adSource;
    private String sourceName;
    private String trackingId;
    private String adContent;
    private String nativeAdId;
    /**
     * The time passed to cacheOfflineAd, refreshed each time the same ad id is cached again.
     */
    private long timestamp;
    /**
     * Copied from the ad's getExpireTime.
     */
    private long expireTime;
    /**
     * Holds the expiredInterval value given to cacheOfflineAd.
     */
    private long cacheTime;
    /**
     * Starts as an empty list, so getTags never returns null, even before setTags runs.
     */
    private List<String> tags = new ArrayList<String>();
    private String requestId;
    private String sessionId;
    private String landingUrl;

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSourceName(final String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAdSource(final String adSource) {
        this.adSource = adSource;
    }

    public void setTrackingId(final String trackingId) {
        this.trackingId = trackingId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdId(final String adId) {
        this.adId = adId;
    }

    public void setLandingUrl(final String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getAdId() {
        return adId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entry.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setNativeAdId(final String nativeAdId) {
        this.nativeAdId = nativeAdId;
    }

    public void setExpireTime(final long expireTime) {
        this.expireTime = expireTime;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getSourceName() {
        return sourceName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }

    public void setAdContent(final String adCanvas) {
        this.adContent = adCanvas;
    }

    public void setCacheTime(final long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setTags(final List<String> tags) {
        // Stores a copy of the list. A null argument would throw from the ArrayList constructor.
        this.tags = new ArrayList<String>(tags);
    }
}
