/*
 * Carries one stats event, which the nested Builder fills in and build() turns into an instance
 * with no setters. The event holds a name, page and routing strings, an extras map, and the
 * StatsTracker to report through. Result code, duration, action and result message have no fields
 * of their own; the builder stores them as entries in the extras map. The event keeps the same map
 * instance the builder held, not a copy of it.
 */
package com.lenovo.anyshare.main.stats.bean;

import com.talnero.core.stats.StatsTracker;

import java.util.Map;

public class StatsEvent {

    private final String eventName;

    private final Map<String, Object> extras;

    private final StatsTracker  statsTracker;

    private final String pageName;

    private final String itemId;

    private final String portal;

    private final String target;

    private final String source;

    private final String pve;
    /**
     * 获取拓展字段
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * 获取事件名称
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * 获取埋点上报实现接口
     */
    public StatsTracker getStatsTracker() {
        return statsTracker;
    }

    public String getPageName() {
        return pageName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPortal() {
        return portal;
    }

    public String getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    /** The page path (pve) the event happened on. */
    public String getPve() {
        return pve;
    }


    /**
     * Reachable only through Builder.build(); nothing is checked, so any field the builder never
     * set stays null.
     */
    private StatsEvent(Builder builder) {
        this.eventName = builder.eventName;
        this.extras = builder.extras;
        this.pageName = builder.pageName;
        this.portal = builder.portal;
        this.target = builder.target;
        this.itemId = builder.itemId;
        this.source = builder.source;
        this.pve = builder.pve;
        this.statsTracker = builder.statsTracker;
    }

    /**
     * Every setter returns the builder so calls can be chained; a later call to the same setter
     * overwrites the earlier value.
     */
    public static final class Builder {
        private String eventName;
        private Map<String, Object> extras;
        private StatsTracker statsTracker;

        private String pageName;

        private String itemId;

        private String portal;

        private String target;

        private String source;

        private String pve;

        public Builder setStatsTracker(StatsTracker statsTracker) {
            this.statsTracker = statsTracker;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setPortal(String portal) {
            this.portal = portal;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPve(String pve) {
            this.pve = pve;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /** The outcome of the reported action: its result code, kept with the extras. */
        public Builder setResultCode(String resultCode) {
            return putExtra("result_code", resultCode);
        }

        /** How long the action took, in ms, kept with the extras. */
        public Builder setDuration(String duration) {
            return putExtra("duration", duration);
        }

        public Builder setAction(String action) {
            return putExtra("action", action);
        }

        public Builder setResultMessage(String resultMessage) {
            return putExtra("result_msg", resultMessage);
        }

        /**
         * Creates a HashMap on first use, so an event with no extras returns null from
         * getExtras(). For example, setResultCode("0").setDuration("120") leaves the map
         * {result_code=0, duration=120}.
         */
        private Builder putExtra(String key, Object value) {
            if (extras == null) {
                extras = new java.util.HashMap<>();
            }
            extras.put(key, value);
            return this;
        }

        /**
         * Replaces the whole map, so the order of calls matters. Calling it after setResultCode
         * drops result_code. Extra setters called after it write into the map passed here.
         */
        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }


        /**
         * Every event built from one builder shares its extras map, so extras added after build()
         * also show up in events that were built earlier.
         */
        public StatsEvent build() {
            return new StatsEvent(this);
        }

    }
}
