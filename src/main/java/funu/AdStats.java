package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The ad stats of the landing's retain dialog: its showing, by the ad, the dialog's type (1 retain,
 * 2 retain with an ad, 3 an ad only) and the kind of ad ("ad" or "reserve_ad").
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
}
