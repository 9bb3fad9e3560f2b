/*
 * Loads one Mintegral interstitial per request and hands it to the ad framework as a wrapper that
 * can be shown once. After isSupport accepts an item, doStartLoad checks filtering again,
 * initializes the helper and runs preloadInterstitialAd from a TaskBase callback. That method
 * stamps the start time, builds an MTGInterstitialHandler from the parameter map for the ad id,
 * attaches an InterstitialListenerWrapper and preloads. The listener turns SDK callbacks into
 * notify calls. After a load succeeds, show, click and close events are reported against the
 * wrapper built at that point.
 */
package com.jaltaro.mediation.loader;

import android.text.TextUtils;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.IInterstitialAd;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MIntegralInterstitialAdLoader extends MIntegralBaseAdLoader {

    public MIntegralInterstitialAdLoader(AdContext context) {
        super(context);
        sourcePrefix = "mvitl";
        reportPrefix = sourcePrefix;
        loadMode = 1;
    }

    private void preloadInterstitialAd(final AdItem adItem) {
        // The listener reads the "st" stamp back to log load and show durations, so it is written
        // before the handler is created and preloaded.
        adItem.putExtra("st", System.currentTimeMillis());

        HashMap properties = getAdParamId(adItem.adId);
        AppLogger.d("AD.Loader.Mvitl", "#load placementId = " + properties.get(MIntegralConstans.PLACEMENT_ID) + ", Unit id=" + properties.get("unit_id"));
        MTGInterstitialHandler interstitialHandler = new MTGInterstitialHandler(adContext.getContext(), properties);
        interstitialHandler.setInterstitialListener(new InterstitialListenerWrapper(adItem, interstitialHandler));
        interstitialHandler.preload();
    }

    @Override
    public int isSupport(AdItem adItem) {
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.equals(sourcePrefix)) {
            return 9003;
        }
        if (FeaturesManager.isForbidden(adItem.prefix)) {
            return 9001;
        }

        if (isFiltered(adItem)) {
            return 1001;
        }

        return super.isSupport(adItem);
    }

    @Override
    protected void doStartLoad(final AdItem adItem) {
        AppLogger.d("AD.Loader.Mvitl", "doStartLoad:" + adItem.adId);
        // A filtered item is reported as error 1001 here and never reaches the SDK or the
        // background callback.
        if (isFiltered(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        MIntegralHelper.initialize(adContext.getContext());
        TaskBase.execute(new TaskBase.TaskCallback() {
            @Override
            public void callback(Exception exception) {
                preloadInterstitialAd(adItem);
            }
        });
    }

    private class InterstitialListenerWrapper implements InterstitialListener {
        AdItem adTask;
        MTGInterstitialHandler handler;
        /**
         * Null until onInterstitialLoadSuccess assigns it. The show, close and click callbacks
         * forward this field, so they refer to the wrapper from the latest load success.
         */
        MIntegralInterstitialWrapper wrapper;

        public InterstitialListenerWrapper(AdItem adTask, MTGInterstitialHandler handler) {
            this.adTask = adTask;
            this.handler = handler;
        }

        @Override
        public void onInterstitialLoadSuccess() {
            if (adTask == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            AppLogger.d("AD.Loader.Mvitl", "onInterstitialAdLoaded() " + adTask.adId + ", duration: " + duration);

            List<AdObject> adObjectList = new ArrayList<AdObject>();
            wrapper = new MIntegralInterstitialWrapper(adTask.adId, handler);
            // 3600 * 1000L evaluates to 3,600,000, one hour in milliseconds. The keyword is looked
            // up by ad id, and the list holds exactly this one AdObject.
            adObjectList.add(new AdObject(adTask, 3600 * 1000L, wrapper, getAdKeyword(adTask.adId)));

            notifyAdLoaded(adTask, adObjectList);
        }

        @Override
        public void onInterstitialLoadFail(String error) {
            if (adTask == null) {
                return;
            }
            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);
            AppLogger.d("AD.Loader.Mvitl", "onInterstitialLoadFail() " + adTask.adId + " error: " + error + ", duration: " + duration);

            // The SDK error text is mapped to an AdException and reported against the item, not
            // the wrapper.
            AdException adException = MIntegralHelper.parseISError(error);

            notifyAdError(adTask, adException);
        }

        @Override
        public void onInterstitialShowSuccess() {
            AppLogger.d("AD.Loader.Mvitl", "onInterstitialAdOpened: " + wrapper.placementId);
            notifyAdImpression(wrapper);
        }

        @Override
        public void onInterstitialClosed() {
            AppLogger.d("AD.Loader.Mvitl", "onInterstitialAdClosed: " + adTask);
            notifyAdExtraEvent(2, wrapper, null);
        }

        @Override
        public void onInterstitialShowFail(String error) {
            AppLogger.d("AD.Loader.Mvitl", "onInterstitialAdLoadFailed: " + error);

            if (adTask == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            AdException adException = MIntegralHelper.parseISError(error);

            AppLogger.d("AD.Loader.Mvitl", "onError() " + adTask.adId + " error: " + adException.getMessage() + ", duration: " + duration);

            // A show failure takes the same notifyAdError path, keyed by the AdItem, as a load
            // failure.
            notifyAdError(adTask, adException);
        }

        @Override
        public void onInterstitialAdClick() {
            AppLogger.d("AD.Loader.Mvitl", "onInterstitialAdClicked: ");
            notifyAdClicked(wrapper);
        }
    }

    public static class MIntegralInterstitialWrapper implements IInterstitialAd {
        MTGInterstitialHandler handler;
        String placementId;
        private boolean shown = false;

        public MIntegralInterstitialWrapper(String placementId, MTGInterstitialHandler handler) {
            this.placementId = placementId;
            this.handler = handler;
        }

        @Override
        public void destroy() {
            // Removing the listener stops the handler from calling back into the loader. Nulling
            // the handler makes a second destroy a no-op.
            if (handler != null) {
                handler.setInterstitialListener(null);
                handler = null;
            }
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public void show() {
            // Example: the first show calls handler.show() and sets shown. A second call finds
            // isValid false, logs an error and returns without touching the handler.
            if (!isValid()) {
                AppLogger.e("AD.Loader.Mvitl", "#show isCalled but it's not valid");
                return;
            }

            if (handler != null) {
                handler.show();
            }

            // This is set even when destroy has already cleared the handler, so the wrapper still
            // becomes invalid.
            shown = true;
        }

        @Override
        public String getPrefix() {
            return "mvitl";
        }

        @Override
        public Object getTrackingAd() {
            return this;
        }
    }
}
