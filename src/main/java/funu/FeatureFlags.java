package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Page features that the cloud config can switch off.
 */
public class FeatureFlags {
    /** Sharing a hashtag page; on unless the cloud config turns "tag_share_enable" off. */
    public static final Flag shareFeature = new Flag("tag_share_enable", true);

    /** A switch read from the cloud config under its key. */
    public static class Flag {
        private final String key;
        private final boolean defaultValue;

        Flag(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean isEnabled() {
            return ConfigHelper.getBoolean(AppContext.getContext(), key, defaultValue);
        }
    }
}
