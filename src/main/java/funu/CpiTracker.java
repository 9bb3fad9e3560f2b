package funu;

import android.content.Context;

import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app ads of a placement that install from Google Play, for the CPI tracking: the ad
 * server is asked for them with the request's details.
 */
class CpiTracker {

    /** Whether the ad server gave an app ad for the placement. */
    boolean loadFromGp(Context context, String placementId, String adType, long startTime, String cachedAdId, int position,
                       int adCount, String unitId, String requestId, long timeoutMs, int loadType, int retryCount) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "gp");
        params.put("ad_type", adType);
        params.put("start_time", startTime);
        params.put("cached_ad_id", cachedAdId);
        params.put("position", position);
        params.put("ad_count", adCount);
        params.put("unit_id", unitId);
        params.put("request_id", requestId);
        params.put("timeout", timeoutMs);
        params.put("load_type", loadType);
        params.put("retry_count", retryCount);
        return !new PlacementRequest(context, placementId).load(params).getAds().isEmpty();
    }
}
