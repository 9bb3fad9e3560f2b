package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * The home feed's request settings from the cloud config: the feed's mode ("flow" unless the
 * config turns it off) and the extra value sent with each request.
 */
public final class FeedConfig {
    private FeedConfig() {
    }

    public static boolean isFlowMode() {
        return ConfigHelper.getBoolean(AppContext.get(), "home_feed_flow", true);
    }

    public static String getRequestExtra() {
        return ConfigHelper.getString(AppContext.get(), "home_feed_extra", null);
    }
}
