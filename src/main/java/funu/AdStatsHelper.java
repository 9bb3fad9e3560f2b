package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The stats of the own network's video ads: the stages of their playback, their companion (end)
 * views, their clicks and their errors, each with the ad, its placement and its position.
 */
public class AdStatsHelper {
    /** A stage ("1" start to "5" complete) and what happened there ("non", "skip", "resume"). */
    public static void collectVideoEvent(String placementId, String adId, int adPosition, String stage, String event, AdData adData) {
        HashMap<String, String> params = params(placementId, adId, adPosition, adData);
        params.put("stage", stage);
        params.put("event", event);
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_VideoEvent", params);
    }

    public static void collectCompanionShow(String placementId, String adId, int adPosition, String showType, String portal, AdData adData) {
        HashMap<String, String> params = params(placementId, adId, adPosition, adData);
        params.put("show_type", showType);
        params.put("portal", portal);
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_CompanionShow", params);
    }

    /** A click on the ad's video or its companion view after playTime ms, on the part named by area. */
    public static void collectAdClick(int clickType, String adId, String placementId, int adPosition, AdData adData, int actionType, long playTime, String area) {
        HashMap<String, String> params = params(placementId, adId, adPosition, adData);
        params.put("click_type", String.valueOf(clickType));
        params.put("action_type", String.valueOf(actionType));
        params.put("play_time", String.valueOf(playTime));
        params.put("source", area);
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Click", params);
    }

    public static void collectVideoError(String error, String placementId, String adId, int adPosition, AdData adData) {
        HashMap<String, String> params = params(placementId, adId, adPosition, adData);
        params.put("error", error);
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_VideoError", params);
    }

    private static HashMap<String, String> params(String placementId, String adId, int adPosition, AdData adData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("placement_id", placementId);
        params.put("ad_id", adId);
        params.put("position", String.valueOf(adPosition));
        params.put("creativeid", adData == null ? "" : adData.getCreativeId());
        return params;
    }

    /** A step of the ads' work in the app (its type), with its status and how long it took (ms). */
    public static void reportStat(String type, int status, long time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("status", String.valueOf(status));
        params.put("time", String.valueOf(time));
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Stat", params);
    }
}
