package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The ad stats of an ad card's picture: how its load ended and how long it took.
 */
class PosterStats {

    /** The result is "success" or the failure's reason; startTime is when the load began. */
    static void collectLoadResult(String result, String url, String placement, long startTime, String adId,
                                  String creativeId, AdData adData) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("result", result);
        properties.put("url", url);
        properties.put("placement", placement);
        properties.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        properties.put("ad_id", adId);
        properties.put("creative_id", creativeId);
        properties.put("placement_id", adData == null ? null : adData.getPlacementId());
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_PosterLoad", properties);
    }
}
