/*
 * Handles a cached ad response: it parses the JSON, records the owner's update time and sends the
 * response to config processing as a CACHE source. Unlike the network listener it sets no ad data
 * or error state and never notifies the listener. Every failure, parsing or transport, goes only
 * to onLoadFailed.
 */
package com.talnero.ads.sharemob;

import com.talnero.ads.sharemob.internal.ResponseCallback;
import com.talnero.ads.sharemob.internal.Source;

import funu.AdConfigProcessor;

import org.json.JSONObject;

class CacheResponseListener implements ResponseCallback {
    final BaseAd owner;

    CacheResponseListener(BaseAd baseAd) {
        owner = baseAd;
    }


    @Override
    public void onResponse(String response) {
        JSONObject fill;
        try {
            fill = new JSONObject(response);
            owner.setUpdateTime(fill);
            AdConfigProcessor.process(fill, Source.CACHE);
        } catch (Exception e) {
            // A parse failure reports -1 with the exception message, but no error state is
            // recorded on the owner.
            owner.onLoadFailed(-1, e.getMessage());
        }
    }


    @Override
    public void onNetworkError(String response) {
        AdError error = AdError.REQUEST_FAILED;
        owner.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onServerError(String response) {
        AdError error = AdError.SERVER_ERROR;
        owner.onLoadFailed(error.getCode(), error.getMessage());
    }

    @Override
    public void onInternalError(String response) {
        AdError error = AdError.CANCELLED;
        owner.onLoadFailed(error.getCode(), error.getMessage());
    }
}
