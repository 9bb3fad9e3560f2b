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
}
