package funu;

/**
 * The home channels' shared feed cache, kept by the host of the channel pages: the last feed of
 * each channel, whether it is stale, and other values a page leaves for its channel by key.
 */
public interface FeedCacheScope {

    Object get(String channelId, String key);

    void put(String channelId, String key, Object value);

    Object getFeedData(String channelId);

    void putFeedData(String channelId, Object feed);

    /** Whether the channel's kept feed is missing or too old to show without a network load. */
    boolean needFeedRefresh(String channelId);
}
