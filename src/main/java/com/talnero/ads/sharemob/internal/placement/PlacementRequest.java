package com.talnero.ads.sharemob.internal.placement;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import funu.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the app's own ad network's server for the ads of one placement ("ad_placement"). The
 * request is made on the calling thread; a failed request gives a placement with no content.
 */
public class PlacementRequest {
    private static final String TAG = "AD.PlacementRequest";
    private final String placementId;

    public PlacementRequest(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Placement load() {
        return load(new HashMap<>());
    }

    /** Asks with the request's other parameters (load type, ad count, ...) beside the placement. */
    public Placement load(Map<String, Object> extraParams) {
        Map<String, Object> params = new HashMap<>(extraParams);
        params.put("placement_id", placementId);
        try {
            Object data = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "ad_placement", params);
            return new Placement(data == null ? "" : data.toString());
        } catch (MobileClientException e) {
            AppLogger.debug(TAG, "placement " + placementId + " failed: " + e);
            return new Placement("");
        }
    }

    /** A loaded placement: the content that the ad server gave for it, {"placement_id", "ads"}. */
    public static class Placement {
        private final String content;

        Placement(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        /** The placement's ads; none for an empty or unreadable content. */
        public List<AdData> getAds() {
            List<AdData> ads = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(content).optJSONArray("ads");
                for (int i = 0; array != null && i < array.length(); i++) {
                    ads.add(new AdData(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                AppLogger.debug(TAG, "no ads in the placement: " + e);
            }
            return ads;
        }
    }
}
