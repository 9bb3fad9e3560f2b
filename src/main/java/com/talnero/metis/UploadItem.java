/*
 * Holds one stats event waiting for upload: its category, type, parameter map, expiry, delivery
 * flags and creation time. Instances come only from UploadItemBuilder, whose constructor creates
 * the item and stamps its time. The builder's with-methods set fields on that same object, and
 * build() returns it. getKey joins category and type with '#', and splitKey splits such a key back
 * apart.
 */
package com.talnero.metis;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.stats.StatsParam;
import com.talnero.metis.upload.data.Event;

import java.util.HashMap;

public class UploadItem {
    private String category;
    private String type;
    private HashMap<String, Object> params;
    private StatsParam statsParam;
    /**
     * The Long.MAX_VALUE default means an item built without withExpireTime never reaches its
     * expiry time.
     */
    private long expireTime = Long.MAX_VALUE;
    private boolean immediate;
    private boolean reliable;
    /**
     * Stamped when the builder is created, not at build() or at upload.
     */
    private final long time = System.currentTimeMillis();

    public String getCategory() {
        return category;
    }

    public boolean isImmediate() {
        return immediate;
    }

    /** A reliable item is kept in the database until an upload carries it. */
    public boolean isReliable() {
        return reliable;
    }

    public Event toEventData(Context context) {
        // The event carries the stamped creation time, not the time of conversion.
        return new Event(category, type, time, params);
    }

    private UploadItem() {

    }

    public String getType() {
        return type;
    }

    private HashMap<String, Object> buildParams(MetisConfig metisConfig) {
        HashMap<String, Object> params = new HashMap<>();
        StatsParam statsParam = this.statsParam;
        if (statsParam != null) {
            statsParam.getParams();
            throw null;
        }
        return params;
    }

    /**
     * @return UploadItem 的过期时间
     */
    public long getExpireTime() {
        return expireTime;
    }

    public String getKey() {
        // For example, category "author" and type "au_click" give "author#au_click".
        return category + '#' + type;
    }

    public HashMap<String, Object> getParams(MetisConfig metisConfig) {
        if (statsParam != null) {
            if (this.params.isEmpty()) {
                this.params = buildParams(metisConfig);
            } else {
                this.params.putAll(buildParams(metisConfig));
            }
            statsParam = null;
        }
        return this.params;
    }

    public static String[] splitKey(String key) {
        // A null key throws inside split and yields null. A category or type containing '#' splits
        // into more than two parts.
        try {
            return key.split("#");
        } catch (Exception e) {
            return null;
        }
    }

    public static final class UploadItemBuilder {
        /**
         * The builder keeps a single item, so setters called after build() change the object
         * already returned.
         */
        private UploadItem event;

        public UploadItemBuilder() {
            event = new UploadItem();
        }

        /**
         * @param category The category of the event.
         * @param type     The type of the event to be set.
         * @param params   The parameters associated with the event.
         * @return The builder instance.
         */
        public UploadItemBuilder withEvent(String category, String type, HashMap<String, Object> params) {
            event.category = category;
            event.type = type;
            // The map is stored by reference, so later changes by the caller show up in the item.
            event.params = params;
            return this;
        }

        public UploadItemBuilder withExpireTime(long expireTime) {
            event.expireTime = expireTime;
            return this;
        }

        public UploadItemBuilder setReliable(boolean reliable) {
            event.reliable = reliable;
            return this;
        }

        public UploadItemBuilder withImmediate(boolean immediate){
            event.immediate = immediate;
            return this;
        }

        /**
         * @return The constructed event object.
         */
        public UploadItem build() {
            if (TextUtils.isEmpty(event.category) || TextUtils.isEmpty(event.type)
                    || event.params == null || event.params.isEmpty()) {
                new Throwable(new RuntimeException("LogEvent param error "));
            }

            return event;
        }
    }

}
