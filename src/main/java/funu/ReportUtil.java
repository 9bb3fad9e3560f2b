package funu;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * The video ad stats of a page (the interstitial's), by the ad's position and the page's scene
 * (its placement): they go to AdStatsHelper.
 */
public class ReportUtil {
    public static void reportEvent(Context context, int position, String scene, String stage, String event, AdData adData) {
        AdStatsHelper.collectVideoEvent(scene, adData.getAdId(), position, stage, event, adData);
    }

    public static void reportCompanion(Context context, int position, String scene, String showType, String portal, AdData adData) {
        AdStatsHelper.collectCompanionShow(scene, adData.getAdId(), position, showType, portal, adData);
    }

    public static void reportError(String error, Context context, int position, String scene, AdData adData) {
        AdStatsHelper.collectVideoError(error, scene, adData.getAdId(), position, adData);
    }

    public static void reportClick(int clickType, int position, Context context, String scene, AdData adData, int actionType, long playTime, String area) {
        AdStatsHelper.collectAdClick(clickType, adData.getAdId(), scene, position, adData, actionType, playTime, area);
    }
}
