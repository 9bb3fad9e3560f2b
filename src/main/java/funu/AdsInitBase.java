package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * The base of the ads SDK initializers: the user-mode and personal-ads switches they start with, and
 * the portal calls each one serves.
 */
public abstract class AdsInitBase {

    protected final boolean honorSdkUserMode;
    protected final boolean personalAdsEnable;

    protected AdsInitBase(boolean honorSdkUserMode, boolean personalAdsEnable) {
        this.honorSdkUserMode = honorSdkUserMode;
        this.personalAdsEnable = personalAdsEnable;
    }

    public abstract void release();

    public abstract boolean isReady(Context context, String portal);

    public abstract void load(Context context, String portal, HashMap<String, String> statsExtra);
}
