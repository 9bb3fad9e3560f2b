package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

/**
 * The base of the ads SDK initializers: the user-mode and personal-ads switches they start with, and
 * the portal calls each one serves. Registered in AdsInitRegistry, each one also takes the ads SDK's
 * random and special events, which go to the app's stats.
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

    public boolean isEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public void onRandomEvent(Context context, String eventName, HashMap info) {
        StatsReporter.onRandomEvent(context, eventName, info);
    }

    @SuppressWarnings("unchecked")
    public void onSpecialEvent(Context context, String eventName, HashMap info) {
        StatsReporter.onSpecialEvent(context, eventName, info);
    }
}
