package com.talnero.ads.innerapi;

import com.talnero.ads.AdSdkState;

/**
 * The ads' view of the app: the main activity's state (4, 5 and 6 while it is away, when no
 * banner refreshes) and whether ads may load.
 */
public class InnerAdState {
    public static volatile int mainActivityState;

    /** Ads load once the ad SDK was started. */
    public static boolean isAdEnabled() {
        return AdSdkState.isReady();
    }
}
