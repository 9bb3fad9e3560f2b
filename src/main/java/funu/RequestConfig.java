package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import java.util.UUID;

/**
 * Values sent with the content requests: the item-detail request's type and the feed's style,
 * both set by the cloud config (null while unset, so the request leaves them out), and an id of
 * this app session, made once per process.
 */
public class RequestConfig {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String get() {
        return ConfigHelper.getString(AppContext.get(), "cfg_item_detail_type", null);
    }

    public static String getParams() {
        return ConfigHelper.getString(AppContext.get(), "cfg_feed_style", null);
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
