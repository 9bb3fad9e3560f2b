package com.talnero.ads.base;

import android.os.Handler;
import android.os.Looper;

import funu.AppLogger;

import java.util.List;

/**
 * An AdLoadListener that gets the loaded ads on the main thread (onAdLoadedOnUI); an error is
 * logged.
 */
public abstract class BaseAdLoadListener implements AdLoadListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onAdLoaded(final String adGroupId, final List<AdObject> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onAdLoadedOnUI(adGroupId, ads);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onAdLoadedOnUI(adGroupId, ads);
            }
        });
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
        AppLogger.debug("AD.LoadListener", "onAdError " + adGroupId + "/" + placementId + ": " + e);
    }

    public abstract void onAdLoadedOnUI(String adGroupId, List<AdObject> ads);
}
