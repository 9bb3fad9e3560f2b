package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The ads' stats: the landing's retain dialog's showing, by the ad, the dialog's type (1 retain,
 * 2 retain with an ad, 3 an ad only) and the kind of ad ("ad" or "reserve_ad"), and video preloads.
 */
public class AdStats {

    public static void collectRetainShow(String placementId, String adId, int position, String packageName, AdData adData,
                                         int source, int retainType, String adType) {
        HashMap<String, String> properties = LandingStats.properties(placementId, adId, position, adData, source, retainType, adType);
        properties.put("pkg_name", packageName);
        EventReporter.reportStat(ContextHolder.getContext(), "Landing_Retain_Show", properties);
    }

    /** The install referrer that an ad's app got on the client ("Ad_Referrer"); null if none. */
    public static void reportReferrer(String packageName, String referrer) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("pkg_name", packageName);
        properties.put("referrer", referrer);
        properties.put("has_referrer", String.valueOf(referrer != null && !referrer.isEmpty()));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Referrer", properties);
    }

    /** Where the referrer came from ("client": the tracking URL's end), with that URL. */
    public static void reportReferrerSource(String source, String packageName, String url, String referrer) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("source", source);
        properties.put("pkg_name", packageName);
        properties.put("url", url);
        properties.put("referrer", referrer);
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Referrer_Source", properties);
    }

    /**
     * Reports how the load of an ad's video ended: its action ("preload"), duration in ms (-1 for
     * a failure), result and whether the ads' own player plays it.
     */
    public static void reportPreload(String adId, String creativeId, String url, String action, long duration,
                                     String result, String placement, String playerEnabled) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("ad_id", adId);
        properties.put("creative_id", creativeId);
        properties.put("url", url);
        properties.put("action", action);
        properties.put("duration", String.valueOf(duration));
        properties.put("result", result);
        properties.put("placement", placement);
        properties.put("player_enabled", playerEnabled);
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Video_Preload", properties);
    }
}
