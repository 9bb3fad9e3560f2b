package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The show stats of the own network's ads that a banner draws, with the loader that drew them.
 */
public class AdShowStats {
    public static void reportShow(String appId, String adTag, String from, AdData adData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("ad_tag", adTag);
        params.put("from", from);
        params.put("ad_id", adData.getAdId());
        params.put("placement_id", adData.getPlacementId());
        params.put("creativeid", adData.getCreativeId());
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Show", params);
    }
}
