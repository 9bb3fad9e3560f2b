/*
 * Handles the server reply to a request sent after a cached ad was already loaded, and only
 * records stats. A parsed reply is reported as a success and as a cache-sourced response. Parse
 * failures and network, internal or server errors are reported with their codes. It never calls
 * the banner listener and never loads an ad from the reply.
 */
package com.talnero.ads.banner;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.ResponseCallback;
import com.talnero.ads.sharemob.internal.Source;

import funu.AdLoadStats;

import org.json.JSONObject;

class CacheLoadCallback implements ResponseCallback {
    final BannerAdController owner;


    CacheLoadCallback(BannerAdController owner) {
        this.owner = owner;
    }

    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            owner.reportSuccess(json);
            AdLoadStats.reportResponse(json, Source.CACHE);
        } catch (Exception e) {
            // -1 marks a reply that could not be parsed or reported.
            owner.reportError(-1, e.getMessage());
        }

    }

    public void onNetworkError(String r) {
        AdError adError = AdError.NETWORK_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
    }

    public void onInternalError(String r) {
        AdError adError = AdError.INTERNAL_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
    }

    public void onServerError(String r) {
        AdError adError = AdError.SERVER_ERROR;
        owner.reportError(adError.getErrorCode(), adError.getErrorMessage());
    }
}
