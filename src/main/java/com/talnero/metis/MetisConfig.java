/*
 * Holds Metis credentials, settings and three groups of tuning values. The private constructor
 * leaves MetisConfigBuilder as the only way to get an instance, and build returns that same
 * object, so calling withCredentials after build still changes it. The switch, time and size
 * groups start with their field defaults and are returned by reference, so callers change their
 * public fields in place.
 */
package com.talnero.metis;

public class MetisConfig {
    private String appId;
    private String appKey;
    private MetisSettings settings;
    private SwitchConfig switchConfig = new SwitchConfig();
    private TimeConfig timeConfig = new TimeConfig();
    private SizeConfig sizeConfig = new SizeConfig();

    public static final class SizeConfig {
        public int minCount = 2;
        public int maxCount = 200;
        public int maxBytes = 204800;
    }

    public static final class TimeConfig {
        public boolean enabled = true;
        public int mode = 1;
        public long interval = 2000L;
        public long delay = 5L;
    }

    public static final class SwitchConfig {
        public boolean enabled = true;
        public int mode = 1;
    }

    public static final class MetisConfigBuilder {
        private MetisConfig config = new MetisConfig();

        /**
         * Each call overwrites all three values; if it is never called, getAppId, getAppKey and
         * getSettings return null.
         */
        public MetisConfigBuilder withCredentials(String str, String str2, MetisSettings cVar) {
            this.config.appId = str;
            this.config.appKey = str2;
            this.config.settings = cVar;
            return this;
        }

        /**
         * Repeated calls return the same instance, not fresh copies.
         */
        public MetisConfig build() {
            return this.config;
        }
    }

    public SizeConfig getSizeConfig() {
        return this.sizeConfig;
    }

    public TimeConfig getTimeConfig() {
        return this.timeConfig;
    }

    public SwitchConfig getSwitchConfig() {
        return this.switchConfig;
    }

    public MetisSettings getSettings() {
        return this.settings;
    }

    private MetisConfig() {
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppId() {
        return this.appId;
    }
}
