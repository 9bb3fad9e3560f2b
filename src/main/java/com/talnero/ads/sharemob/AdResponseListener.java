/*
 * Parses a network ad response and pushes the results into the owning BaseAd. On success it
 * records the update time, the raw response and the server timestamp, applies any reservation
 * updates, and stores the first ad as AdData. It then fills the ads, starts VAST loading and
 * config processing, and notifies the owner's listener. A parsing exception reports a load failure
 * and sets a 3000 error. Network, server and internal errors each pass one fixed AdError to both
 * onLoadFailed and setError.
 */
package com.talnero.ads.sharemob;

import android.text.TextUtils;

import com.talnero.ads.net.utils.NetTimeHelper;
import com.talnero.ads.player.vast.VastHelper;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.ResponseCallback;
import com.talnero.ads.sharemob.internal.Source;

import funu.AdConfigProcessor;
import funu.ReservationManager;

import org.json.JSONArray;
import org.json.JSONObject;

class AdResponseListener implements ResponseCallback {
    final BaseAd owner;

    AdResponseListener(BaseAd baseAd) {
        owner = baseAd;
    }


    @Override
    public void onResponse(String response) {
        JSONObject fill;
        try {
            fill = new JSONObject(response);
            owner.setUpdateTime(fill);
            owner.setResponse(fill);
            // The "timestamp" field is in seconds and becomes milliseconds, so 1234 becomes
            // 1234000; a missing key gives 0.
            long time = fill.optLong("timestamp", 0) * 1000;
            owner.setTimestamp(time);
            NetTimeHelper.getInstance().setServerTime(time);
            // 1,get ad data array
            JSONArray array = fill.getJSONArray("placements").getJSONObject(0).getJSONArray("ads");

            // 2, handle ad update reservation
            JSONArray updateReservation = fill.optJSONArray("update_reservation");
            // Reservation updates are applied before the empty-ads check, so they take effect even
            // when the response carries no ad.
            if (updateReservation != null && updateReservation.length() != 0) {
                ReservationManager.updateReservations(updateReservation);
            }

            // An empty ads array stops here with NO_AD, so the listener, VAST loading and config
            // processing are all skipped.
            if (array.length() == 0) {
                owner.setError(AdError.NO_AD);
                return;
            }

            // 3, fill ad data

            JSONObject admob = array.getJSONObject(0);

            // Only the first ad element becomes the owner's AdData, but the whole array still goes
            // to fillAds below.
            AdData adData = new AdData(admob);
            owner.setAdData(adData);
            if (!TextUtils.isEmpty(adData.getAdId())) {

                if (!TextUtils.isEmpty(adData.getPackageName())) {
                }

            }

            owner.fillAds(owner.getAdshonorData(), array);

            // Results of the VAST load come back through a VastLoadCallback built on this
            // listener.
            VastHelper.load(owner.context, owner.getAdshonorData(), owner.getAdshonorData().getVastContent(), new VastLoadCallback(this));

            AdConfigProcessor.process(fill, Source.NORMAL);
            // This is reached only when every step above succeeded, and it receives the full
            // parsed response.
            owner.listener.onLoaded(fill);
        } catch (Exception e) {
            // Malformed JSON, a missing "placements" or "ads" key, or an empty placements array
            // makes the getJSON calls throw, which lands here.
            owner.onLoadFailed(-1, e.getMessage());
            owner.setError(new AdError(3000, e.getMessage()));
        }
    }


    @Override
    public void onNetworkError(String response) {
        // The response text is ignored here and in the two error callbacks below.
        AdError error = AdError.REQUEST_FAILED;
        owner.onLoadFailed(error.getCode(), error.getMessage());
        owner.setError(error);
    }

    @Override
    public void onServerError(String response) {
        AdError error = AdError.SERVER_ERROR;
        owner.onLoadFailed(error.getCode(), error.getMessage());
        owner.setError(error);
    }

    @Override
    public void onInternalError(String response) {
        AdError error = AdError.CANCELLED;
        owner.onLoadFailed(error.getCode(), error.getMessage());
        owner.setError(error);
    }
}
