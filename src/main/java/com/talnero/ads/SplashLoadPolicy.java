package com.talnero.ads;

import com.talnero.component.ads.AdConfig;

/**
 * When the splash layer may load: while the ad settings leave it on.
 */
public class SplashLoadPolicy {

    public static boolean canLoad() {
        return AdConfig.isEnabled(AdSlotIds.splashId);
    }
}
