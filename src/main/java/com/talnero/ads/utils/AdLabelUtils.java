package com.talnero.ads.utils;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The ad cards' label switches.
 */
public class AdLabelUtils {
    /**
     * Whether only the ads shown 6 or 7 times take the classic label layout, not those shown 8 or
     * 9 times too ("ad_classic_label_limited", off by default).
     */
    public static boolean isClassicLabelLimited() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "ad_classic_label_limited", false);
    }
}
