/*
 * Loads one Mintegral rewarded video per request and exposes it as an IRewardedAd that can be
 * shown once. isSupport gates the item. doStartLoad checks filtering again, initializes the helper
 * and runs startLoadRewardedAd from a TaskBase callback. That method stamps the start time, builds
 * an MTGRewardVideoHandler from the resolved placement and unit ids, attaches a
 * RewardVideoListenerWrapper and loads. On onVideoLoadSuccess the listener wraps the handler in an
 * MIntegralRewardedVideoWrapper and notifies the framework. Show, click, completion and close
 * events then go out against that wrapper.
 */
package com.jaltaro.mediation.loader;

import android.text.TextUtils;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.IRewardedAd;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class MIntegralRewardedAdLoader extends MIntegralBaseAdLoader {
    /**
     * Assigned in the constructor. The context for the SDK handler is read from this field.
     */
    protected AdContext adContext;

    public MIntegralRewardedAdLoader(AdContext context) {
        super(context);
        adContext = context;
        sourcePrefix = "mvrwd";
        reportPrefix = sourcePrefix;
        loadMode = 1;
    }

    private void startLoadRewardedAd(final AdItem adItem) {
        AppLogger.d("AD.Loader.Mvrwd", "startLoadAd:" + adItem.adId);

        adItem.putExtra("st", System.currentTimeMillis());

        // The framework ad id is turned into the SDK's placement id and unit id before the handler
        // is built.
        MTGRewardVideoHandler rewardVideoHandler = new MTGRewardVideoHandler(adContext.getContext(), getRealPlacementId(adItem.adId), getUnitId(adItem.adId));
        // set AD playing with mute or not
        rewardVideoHandler.playVideoMute(2);

        rewardVideoHandler.setRewardVideoListener(new RewardVideoListenerWrapper(adItem, rewardVideoHandler)); // add reward listener

        //preload
        rewardVideoHandler.load();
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
        // A filtered item fails with 1001 before the helper is initialized or a task is queued.
        if (isFiltered(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        MIntegralHelper.initialize(adContext.getContext());
        TaskBase.execute(new TaskBase.TaskCallback() {
            @Override
            public void callback(Exception e) {
                startLoadRewardedAd(adItem);
            }
        });
    }

    /**
     * Non-static, so show can call the enclosing loader's getRealPlacementId and getUnitId.
     * placementId holds the framework ad id, not the SDK placement id.
     */
    public class MIntegralRewardedVideoWrapper implements IRewardedAd {
        public String placementId;
        private boolean shown = false;
        private MTGRewardVideoHandler handler;

        public MIntegralRewardedVideoWrapper(String placementId, MTGRewardVideoHandler handler) {
            this.placementId = placementId;
            this.handler = handler;
        }

        @Override
        public void destroy() {
            if (handler != null) {
                handler.setRewardVideoListener(null);
                handler = null;
            }
        }

        @Override
        public boolean isValid() {
            // Logs on every validity check, including the one inside show.
            AppLogger.d("AD.Loader.Mvrwd", "hasShown =" + shown);
            return !shown;
        }

        @Override
        public void show() {
            if (!isValid()) {
                AppLogger.e("AD.Loader.Mvrwd", "#show isCalled but it's not valid");
                return;
            }

            if (handler != null) {
                // The stored ad id is resolved again into placement and unit ids for this call.
                // Example: a wrapper created from ad id X calls show with getRealPlacementId(X)
                // and getUnitId(X).
                handler.show(getRealPlacementId(placementId), getUnitId(placementId));
            }

            // This is set even when destroy has already cleared the handler, so a destroyed
            // wrapper also becomes invalid after show.
            shown = true;
        }

        @Override
        public String getPrefix() {
            return "mvrwd";
        }

        @Override
        public Object getTrackingAd() {
            return this;
        }
    }

    private class RewardVideoListenerWrapper implements RewardVideoListener {
        AdItem adTask;
        /**
         * Assigned only in onVideoLoadSuccess. The show, click, completion and close callbacks
         * forward this field.
         */
        MIntegralRewardedVideoWrapper wrapper;
        MTGRewardVideoHandler handler;

        public RewardVideoListenerWrapper(AdItem adTask, MTGRewardVideoHandler handler) {
            this.adTask = adTask;
            this.handler = handler;
        }

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            // Only logs. No ad is handed to the framework until onVideoLoadSuccess.
            AppLogger.d("AD.Loader.Mvrwd", "onLoadSuccess() " + adTask.adId);
        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            if (adTask == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            List<AdObject> adObjectList = new ArrayList<AdObject>();
            wrapper = new MIntegralRewardedVideoWrapper(adTask.adId, handler);
            // 3600 * 1000L is 3,600,000, one hour in milliseconds. The keyword comes from the ad
            // id, and the list holds this single AdObject.
            adObjectList.add(new AdObject(adTask, 3600 * 1000L, wrapper, getAdKeyword(adTask.adId)));

            notifyAdLoaded(adTask, adObjectList);
            // Logged after notifyAdLoaded returns. The line includes the "pid" extra of the item.
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdLoaded() " + adTask.adId + ", duration: " + duration + ", mRewardedVideoAd = " + wrapper + ", pid = "+adTask.getStringExtra("pid"));
        }

        @Override
        public void onVideoLoadFail(String error) {
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdLoadFailed: " + error);

            if (adTask == null) {
                return;
            }

            // A null or empty error becomes code 1 with "unknown error". Other text goes through
            // MIntegralHelper.parseISError.
            AdException adException = TextUtils.isEmpty(error) ? new AdException(1, "unknown error") : MIntegralHelper.parseISError(error);

            notifyAdError(adTask, adException);
        }

        @Override
        public void onAdShow() {
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdShow: " + wrapper +", pid = " + adTask.getStringExtra("pid"));
            notifyAdImpression(wrapper);
        }

        @Override
        public void onShowFail(String error) {
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdLoadFailed: " + error);

            if (adTask == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adTask.getLongExtra("st", 0L);

            // Show failures are parsed without the empty-string check used for load failures.
            AdException adException = MIntegralHelper.parseISError(error);

            AppLogger.d("AD.Loader.Mvrwd", "onError() " + adTask.adId + " error: " + adException.getMessage() + ", duration: " + duration);

            notifyAdError(adTask, adException);
        }

        @Override
        public void onVideoAdClicked(String placementId, String unitId) {
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdClicked: ");
            notifyAdClicked(wrapper);
        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {
            AppLogger.d("AD.Loader.Mvrwd", "onVideoComplete");
            // Video completion is reported as extra event 4, separate from the close event 2
            // below.
            notifyAdExtraEvent(4, wrapper, null);
        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {

        }

        @Override
        public void onAdClose(boolean b, String s, float v) {
            AppLogger.d("AD.Loader.Mvrwd", "onRewardedVideoAdClosed: " + adTask);
            notifyAdExtraEvent(2, wrapper, null);
        }
    }
}
