package com.talnero.ads.sharemob;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud config switches of the app's own ad network.
 */
public class ShareMobConfig {
    /** Whether the ad stats may be sent; on unless the cloud config turns them off. */
    public static boolean isEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_stats_enable", true);
    }

    /** Whether the landing's retain dialog asks the user to stay ("sharemob_show_retain", on by default). */
    public static boolean isShowRetain() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_show_retain", true);
    }

    /** How long after a booking on Wi-Fi the booked download starts, in ms (half an hour by default). */
    public static long getBookDelayTime() {
        return ConfigHelper.getLong(ContextHolder.getContext(), "sharemob_book_delay_time", 30 * 60 * 1000L);
    }

    /** Whether the ads' requests go out as plain JSON ("sharemob_plain_transfer", off by default). */
    public static boolean isPlainTransfer() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_plain_transfer", false);
    }

    /** Whether a request's body goes as the Base64 "s2" of its bytes rather than "s" ("sharemob_new_encoding", off by default). */
    public static boolean useNewEncoding() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_new_encoding", false);
    }

    /** Sale mode, where banners show no cached ad ("sharemob_sale_mode", off by default). */
    public static boolean isSaleMode() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_sale_mode", false);
    }

    /** Whether the ads' measurement sessions load the test vendor's script ("sharemob_om_test", off by default). */
    public static boolean isOmTestEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_om_test", false);
    }
}
