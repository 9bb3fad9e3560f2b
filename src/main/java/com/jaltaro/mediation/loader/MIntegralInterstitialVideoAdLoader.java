/*
 * Loads one Mintegral interstitial video per request and exposes it as an IInterstitialAd that can
 * be shown once. isSupport gates the item. doStartLoad checks filtering again, initializes the
 * helper and calls startLoadVideoAd from a TaskBase callback. That method stamps the start time,
 * creates an MTGInterstitialVideoHandler from the resolved placement and unit ids, attaches an
 * InterstitialVideoListenerWrapper and loads. Only onVideoLoadSuccess hands an ad to the
 * framework. The later show, click and close callbacks report against the wrapper it built.
 */
package com.jaltaro.mediation.loader;

import android.text.TextUtils;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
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
import java.util.List;

public class MIntegralInterstitialVideoAdLoader extends MIntegralBaseAdLoader {
    /**
     * Assigned from the constructor argument. doStartLoad and startLoadVideoAd take the Android
     * context from this field.
     */
    protected AdContext adContext;

    public MIntegralInterstitialVideoAdLoader(AdContext context) {
        super(context);
        adContext = context;
        sourcePrefix = "mvitlv";
        reportPrefix = sourcePrefix;
        loadMode = 1;
    }

    private void startLoadVideoAd(final AdItem adItem) {
        AppLogger.d("AD.Loader.Mvitlv", "startLoadAd:" + adItem.adId);

        adItem.putExtra("st", System.currentTimeMillis());

        // Before the handler is built, the base class helpers split the framework ad id into the
        // SDK's placement id and unit id.
        MTGInterstitialVideoHandler interstitialVideoHandler = new MTGInterstitialVideoHandler(adContext.getContext(), getRealPlacementId(adItem.adId), getUnitId(adItem.adId));
        // set AD playing with mute or not
        interstitialVideoHandler.playVideoMute(2);
        // The listener keeps this handler so that onVideoLoadSuccess can wrap the same instance
        // that is later shown.
        interstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListenerWrapper(adItem, interstitialVideoHandler));


        //preload
        interstitialVideoHandler.load();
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
        AppLogger.d("AD.Loader.Mvitlv", "doStartLoad:" + adItem.adId);
        // A filtered item fails with 1001 before the helper is initialized or any task is queued.
        if (isFiltered(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }
        MIntegralHelper.initialize(adContext.getContext());
        TaskBase.execute(new TaskBase.TaskCallback() {
            @Override
            public void callback(Exception e) {
                // The reported exception is ignored, and the load starts regardless.
                startLoadVideoAd(adItem);
            }
        });
    }

    private class InterstitialVideoListenerWrapper implements InterstitialVideoListener {
        AdItem adTask;
        MIntegralInterstitialVideoWrapper wrapper;
        MTGInterstitialVideoHandler handler;

        public InterstitialVideoListenerWrapper(AdItem adTask, MTGInterstitialVideoHandler handler) {
            this.adTask = adTask;
            this.handler = handler;
        }


        /**
         * Does nothing. In this class only onVideoLoadSuccess calls notifyAdLoaded.
         */
        @Override
        public void onLoadSuccess(String placementId, String unitId) {

        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            if (adTask == null) {
                return;
            }

            // Elapsed milliseconds since the "st" stamp, used only in the log line.
            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdLoaded() " + adTask.adId + ", duration: " + duration);

            List<AdObject> adObjectList = new ArrayList<AdObject>();
            wrapper = new MIntegralInterstitialVideoWrapper(adTask.adId, handler);
            // Unlike the other two loaders, this one looks up the keyword with the wrapper object
            // rather than the ad id. 3600 * 1000L is 3,600,000, one hour in milliseconds.
            adObjectList.add(new AdObject(adTask, 3600 * 1000L, wrapper, getAdKeyword(wrapper)));

            notifyAdLoaded(adTask, adObjectList);
        }

        @Override
        public void onVideoLoadFail(String error) {
            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdLoadFailed: " + error);

            if (adTask == null) {
                return;
            }

            // A null or empty error string produces a generic AdException with code 1 and "unknown
            // error". Any other text is mapped by MIntegralHelper. Example: onVideoLoadFail("")
            // reports code 1 without calling the parser.
            AdException adException = TextUtils.isEmpty(error) ? new AdException(1, "unknown error") : MIntegralHelper.parseISError(error);

            notifyAdError(adTask, adException);
        }

        @Override
        public void onShowFail(String error) {
            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdLoadFailed: " + error);

            if (adTask == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            // Unlike onVideoLoadFail, this parses the error text without first checking for an
            // empty string.
            AdException adException = MIntegralHelper.parseISError(error);

            AppLogger.d("AD.Loader.Mvitlv", "onError() " + adTask.adId + " error: " + adException.getMessage() + ", duration: " + duration);

            notifyAdError(adTask, adException);
        }

        @Override
        public void onVideoAdClicked(String placementId, String unitId) {
            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdClicked: " + adTask.adId);
            notifyAdClicked(wrapper);
        }

        @Override
        public void onAdShow() {
            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdShow: " + wrapper.placementId);
            notifyAdImpression(wrapper);
        }

        @Override
        public void onAdClose(boolean b) {
            AppLogger.d("AD.Loader.Mvitlv", "onInterstitialVideoAdClosed: " + adTask);
            // The boolean argument is ignored. The close is reported as extra event 2 against the
            // wrapper, with no payload.
            notifyAdExtraEvent(2, wrapper, null);
        }

        /**
         * This callback and the two below it report nothing to the framework.
         */
        @Override
        public void onAdCloseWithIVReward(boolean b, int i) {

        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {

        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {

        }
    }

    public static class MIntegralInterstitialVideoWrapper implements IInterstitialAd {
        private boolean shown = false;
        private String placementId;
        private MTGInterstitialVideoHandler handler;

        public MIntegralInterstitialVideoWrapper(String placementId, MTGInterstitialVideoHandler handler) {
            this.placementId = placementId;
            this.handler = handler;
        }

        @Override
        public void destroy() {
            // Detaching the listener and dropping the handler turns repeated destroy calls into
            // no-ops. After that, show only marks the wrapper as used.
            if (handler != null) {
                handler.setInterstitialVideoListener(null);
                handler = null;
            }
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public void show() {
            // Example: after one successful show, shown is true, so every further call logs an
            // error and returns.
            if (!isValid()) {
                AppLogger.e("AD.Loader.Mvitlv", "#show isCalled but it's not valid");
                return;
            }

            if (handler != null) {
                // The interstitial video handler is shown without arguments, unlike the rewarded
                // handler.
                handler.show();
            }

            shown = true;
        }

        @Override
        public String getPrefix() {
            return "mvitlv";
        }

        @Override
        public Object getTrackingAd() {
            return this;
        }
    }
}
