/*
 * Handles the reply when no cached ad was used. It records a load success, takes the timeout from
 * the reply, reads the first ad of the first placement, stores it as the controller's current ad
 * and loads it through loadAd. Network, internal and server errors, and any exception while
 * parsing or loading, are both recorded as stats and passed to the banner listener.
 */
package com.talnero.ads.banner;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.ResponseCallback;
import com.talnero.ads.sharemob.internal.Source;

import funu.AdLoadStats;

import org.json.JSONArray;
import org.json.JSONObject;

class NormalLoadCallback implements ResponseCallback {

    final BannerAdController owner;


    NormalLoadCallback(BannerAdController owner) {
        this.owner = owner;
    }

    public void onResponse(String response) {

        try {
            JSONObject json = new JSONObject(response);
            owner.reportSuccess(json);

            // For example, "timestamp": 5 gives 5000; a missing key gives 0.
            owner.timeout = json.optLong("timestamp", 0) * 1000;

            // Only the first placement and its first ad are used. A missing key or an empty
            // placements array throws and lands in the catch.
            JSONArray placements = json.getJSONArray("placements");
            JSONObject placement = placements.getJSONObject(0);
            JSONArray ads = placement.getJSONArray("ads");
            // An empty ad list reaches the listener as NO_FILL, with no error stat, since success
            // was already reported.
            if (ads.length() == 0) {
                owner.listener.onAdError(AdError.NO_FILL);
                return;
            }
            JSONObject adObject = ads.getJSONObject(0);
            owner.setCurrentAd(new AdData(adObject));
            owner.loadAd(owner.currentAd, false);
            // The response stat is written only after loadAd returns without throwing.
            AdLoadStats.reportResponse(json, Source.NORMAL);
        } catch (Exception e) {
            owner.reportError(-1, e.getMessage());
            // When this runs, the load success above may already have been reported, so one reply
            // can produce both stats.
            owner.listener.onAdError(new AdError(3000, e.getMessage()));
        }
    }

    public void onNetworkError(String r) {
        AdError adError = AdError.NETWORK_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
        owner.listener.onAdError(adError);
    }

    public void onInternalError(String r) {
        AdError adError = AdError.INTERNAL_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
        owner.listener.onAdError(adError);
    }

    public void onServerError(String r) {
        AdError adError = AdError.SERVER_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
        owner.listener.onAdError(adError);
    }

}
