package com.talnero.ads.utils;

import android.widget.ImageView;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.core.ConfigHelper;

/**
 * The ad cards' label switches and ad badges under their hidden name.
 */
public class l {
    /**
     * Whether only the ads shown 6 or 7 times take the classic label layout, not those shown 8 or
     * 9 times too ("ad_classic_label_limited", off by default).
     */
    public static boolean a() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "ad_classic_label_limited", false);
    }

    /** The ad's badge, as {@link AdLogoUtils#getAdBadgeRes}. */
    public static int a(Object ad) {
        return AdLogoUtils.getAdBadgeRes(ad);
    }

    /** Shows the badge view only where the ad asks for its logo. */
    public static void a(AdObject ad, ImageView badgeView) {
        AdLogoUtils.setAdLogoVisibility(ad, badgeView);
    }
}
