package com.talnero.ads.sharemob.internal;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import funu.TaskBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for the ads of one placement, made through PlacementRequest off the main thread. Its
 * callback hears, on the main thread, the answer as {"timestamp", "placements": [placement]}.
 */
public class AdRequest {
    private final Context context;
    private final String placementId;
    private final Map<String, Object> params;

    AdRequest(Builder builder) {
        this.context = builder.context;
        this.placementId = builder.placementId;
        this.params = builder.params;
    }

    /** Sends the request with the ad tag of the slot that asks. */
    public void send(String adTag, ResponseCallback callback) {
        if (!TextUtils.isEmpty(adTag)) {
            params.put("ad_tag", adTag);
        }
        TaskBase.execute(new TaskBase.Task("AD.AdRequest") {
            private String content;

            @Override
            public void execute() {
                content = new PlacementRequest(context, placementId).load(params).getContent();
            }

            @Override
            public void callback(Exception e) {
                deliver(content, e, callback);
            }
        });
    }

    static void deliver(String content, Exception e, ResponseCallback callback) {
        if (e != null) {
            callback.onInternalError(e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(content)) {
            callback.onNetworkError("no answer");
            return;
        }
        String response;
        try {
            JSONObject placement = new JSONObject(content);
            response = new JSONObject().put("timestamp", placement.optLong("timestamp"))
                    .put("placements", new JSONArray().put(placement)).toString();
        } catch (JSONException ex) {
            callback.onServerError(content);
            return;
        }
        callback.onResponse(response);
    }

    public static class Builder {
        private final Context context;
        private final String placementId;
        private final Map<String, Object> params = new HashMap<>();

        public Builder(Context context, String placementId) {
            this.context = context;
            this.placementId = placementId;
        }

        public Builder setLoadType(int loadType) {
            params.put("load_type", loadType);
            return this;
        }

        public Builder setAdCount(int adCount) {
            params.put("ad_count", adCount);
            return this;
        }

        /** The packages whose ads the app already holds, comma-separated. */
        public Builder setCachePkgs(String cachePkgs) {
            if (!TextUtils.isEmpty(cachePkgs)) {
                params.put("cache_pkgs", cachePkgs);
            }
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
