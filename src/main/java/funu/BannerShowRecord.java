package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * When the home page's floating activity banner was last shown, kept across starts, so the banner
 * waits out its interval before it shows again.
 */
public final class BannerShowRecord {
    private static final String KEY_LAST_SHOWN = "home_banner_last_shown";

    private BannerShowRecord() {
    }

    /** 0 when the banner was never shown. */
    public static long getLastShownTime() {
        return new Settings(AppContext.getContext()).getLong(KEY_LAST_SHOWN, 0L);
    }

    public static void markShown() {
        new Settings(AppContext.getContext()).setLong(KEY_LAST_SHOWN, System.currentTimeMillis());
    }
}
