package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Where this install came from, as the promotion part keeps it in the "utm_source" settings: the
 * install's media source and the source of the deep link that opened the app.
 */
public class AttributionInfo {
    private static final String SETTINGS = "utm_source";

    private static Settings settings() {
        return new Settings(AppContext.getContext(), SETTINGS);
    }

    /**
     * The media source of the install; "organic" when none was attributed.
     */
    public static String getAfSource() {
        return settings().get("af_source", "organic");
    }

    /**
     * The deep link's source, or null when the app was not opened through one.
     */
    public static String getDeeplinkSource() {
        return settings().get("deeplink_source", null);
    }
}
