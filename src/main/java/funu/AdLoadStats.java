package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stats of the own network's ad requests: each load's result with its duration, load type and
 * the loader that asked ("Adshonor_Load"), and the ads that each answer brought ("Adshonor_Response"),
 * which are kept in TrackCache for the placement's later shows.
 */
public class AdLoadStats {
    public static void reportLoadSuccess(String adId, JSONObject response, String placementId, long duration, int loadType, String from) {
        HashMap<String, String> params = loadParams(placementId, duration, loadType, from);
        params.put("result", "success");
        params.put("ad_id", adId);
        params.put("ad_count", String.valueOf(adIds(response).length()));
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Load", params);
    }

    public static void reportLoadFailed(int errorCode, String message, String placementId, long duration, int loadType, String from) {
        HashMap<String, String> params = loadParams(placementId, duration, loadType, from);
        params.put("result", "failed");
        params.put("error_code", String.valueOf(errorCode));
        params.put("error_msg", message);
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Load", params);
    }

    /**
     * An answer came in: a normal one's first ad is on screen, so its other ads are kept; all the
     * ads of one that came while a cached ad shows (Source.CACHE) are.
     */
    public static void reportResponse(JSONObject response, Source source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source.name().toLowerCase());
        params.put("ad_ids", adIds(response).toString());
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Response", params);
        JSONObject placement = placement(response);
        JSONArray ads = placement == null ? null : placement.optJSONArray("ads");
        if (ads == null) {
            return;
        }
        List<AdData> kept = new ArrayList<>();
        for (int i = source == Source.NORMAL ? 1 : 0; i < ads.length(); i++) {
            kept.add(new AdData(ads.optJSONObject(i)));
        }
        TrackCache.putAds(placement.optString("placement_id"), kept);
    }

    private static HashMap<String, String> loadParams(String placementId, long duration, int loadType, String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("placement_id", placementId);
        params.put("duration", String.valueOf(duration));
        params.put("load_type", String.valueOf(loadType));
        params.put("from", from);
        return params;
    }

    /** The answer's first placement; null for none. */
    private static JSONObject placement(JSONObject response) {
        JSONArray placements = response == null ? null : response.optJSONArray("placements");
        return placements == null ? null : placements.optJSONObject(0);
    }

    /** The ids of the ads of the answer's first placement. */
    private static JSONArray adIds(JSONObject response) {
        JSONArray ids = new JSONArray();
        JSONObject placement = placement(response);
        JSONArray ads = placement == null ? null : placement.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            ids.put(ad == null ? "" : ad.optString("ad_id"));
        }
        return ids;
    }
}
