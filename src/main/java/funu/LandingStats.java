package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;

import java.util.HashMap;

/**
 * The user's action on the landing's retain dialog (1 its button, 4 close, 5 the back key), with
 * the same ad, dialog type and kind of ad as its showing ({@link AdStats#collectRetainShow}).
 */
public class LandingStats {

    public static void reportRetainAction(String placementId, String adId, int position, String creativeId, AdData adData,
                                          int source, int retainType, int action, String adType) {
        HashMap<String, String> properties = properties(placementId, adId, position, adData, source, retainType, adType);
        properties.put("creative_id", creativeId);
        properties.put("action", String.valueOf(action));
        EventReporter.reportStat(ContextHolder.getContext(), "Landing_Retain_Action", properties);
    }

    static HashMap<String, String> properties(String placementId, String adId, int position, AdData adData,
                                              int source, int retainType, String adType) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("ad_id", adId);
        properties.put("position", String.valueOf(position));
        properties.put("session_id", adData.getSessionId());
        properties.put("source", String.valueOf(source));
        properties.put("retain_type", String.valueOf(retainType));
        properties.put("ad_type", adType);
        return properties;
    }
}
