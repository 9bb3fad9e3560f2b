package com.talnero.ads.innerapi;

import com.talnero.ads.AdSdkState;
import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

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

    /** Whether the full-screen ads load again when the app resumes ("resume_load_enabled", on by default). */
    public static boolean isResumeLoadEnabled() {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "resume_load_enabled", true);
    }
}
