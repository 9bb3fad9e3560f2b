/*
 * Loads MoPub rewarded videos through one listener that is registered once with
 * MoPubRewardedVideos. loadAd stamps a start time and, on a TaskBase callback, initializes
 * MopubHelper. loadRewardedVideo then creates the listener on the first call and afterwards
 * retargets it to each new request with setAdInfo. The listener turns SDK callbacks into the base
 * loader's notify calls. On success it fails pending requests of the same layer and delivers a
 * MopubRewardWrapper. Availability and show go through the SDK's static calls keyed by placement
 * id, so the listener's current request decides which placement any wrapper checks and shows.
 */
package com.jaltaro.mediation.loader;

import android.os.Build;
import android.text.TextUtils;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.RewardedAdWrapper;
import com.talnero.ads.innerapi.ActivityProvider;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MopubRewardedVideoAdLoader extends MopubBaseAdLoader {
    /**
     * Created on the first loadRewardedVideo and reused for every later request, so the SDK
     * receives it only once.
     */
    private MoPubRewardedVideoListenerWrapper listener;
    private long expireMillis;
    protected AdContext loaderConfig;

    public MopubRewardedVideoAdLoader(AdContext adContext) {
        super(adContext);
        this.loaderConfig = adContext;

        prefix = "mopubrwd";
        // Expiry for loaded ads is looked up by prefix, with a default of 9 * 1500 * 1000 =
        // 13,500,000 ms.
        expireMillis = getAdExpiredDuration("mopubrwd", 9 * 1500 * 1000L);
        loadMode = 1;
    }

    public class MopubRewardWrapper implements RewardedAdWrapper {
        private EmptyMopubRewardedVideoAd ad;
        private boolean shown;

        MopubRewardWrapper(EmptyMopubRewardedVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public Object getTrackingAd() {
            return ad;
        }

        @Override
        public boolean isValid() {
            // Returns false once this wrapper has shown. Otherwise it asks the SDK, through the
            // adapter, whether the current placement has a video.
            if (!shown && ad != null && ad.isLoaded()) {
                return true;
            }
            return false;
        }

        @Override
        public void show() {
            if (!isValid()) {
                AppLogger.e("AD.Loader.MopubRwd", "#show isCalled but it's not valid");
                return;
            }
            ad.show();
            shown = true;
        }

        @Override
        public void destroy() {

        }

        @Override
        public String getPrefix() {
            return "mopubrwd";
        }
    }

    private class MoPubRewardedVideoListenerWrapper implements MoPubRewardedVideoListener {
        /**
         * The request whose video is on screen. It is set in the adapter's show and cleared on
         * close or when setAdInfo retargets the listener.
         */
        private AdItem playingInfo;
        /**
         * The request the listener currently serves, replaced by setAdInfo on each later load.
         */
        private AdItem adInfo;
        private EmptyMopubRewardedVideoAd rewardedAd;

        MoPubRewardedVideoListenerWrapper(final AdItem adItem) {
            adInfo = adItem;
            // This adapter has no state of its own. Loaded status and show are looked up through
            // the placement id of the current request.
            rewardedAd = new EmptyMopubRewardedVideoAd() {
                @Override
                public boolean isLoaded() {
                    // Reads adInfo at call time, so the answer follows whichever request setAdInfo
                    // installed last.
                    return MoPubRewardedVideos.hasRewardedVideo(adInfo.placementId);
                }

                @Override
                public void show() {
                    // Reads adInfo once, so the placement shown and the request stored in
                    // playingInfo are the same.
                    AdItem current = adInfo;
                    MoPubRewardedVideos.showRewardedVideo(current.placementId);
                    // The impression is reported here when show is called, not from
                    // onRewardedVideoStarted.
                    outerLoader().notifyAdImpression(rewardedAd);
                    playingInfo = current;
                }
            };
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            AppLogger.d("AD.Loader.MopubRwd", "RewardedAd Clicked: ");
            notifyAdClicked(rewardedAd);
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            AppLogger.d("AD.Loader.MopubRwd", "RewardedAd Closed: ");
            // Clearing playingInfo ends isShowing, so the next loadRewardedVideo may retarget the
            // listener again.
            playingInfo = null;
            notifyAdExtraEvent(3, rewardedAd, null);
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
            AppLogger.d("AD.Loader.MopubRwd", "RewardedAd Completed: reward.isSuccessful = " + reward.isSuccessful());
            // Only a successful reward raises extra event 4. An unsuccessful completion is only
            // logged.
            if (reward.isSuccessful()) {
                notifyAdExtraEvent(4, rewardedAd, null);
            }
        }

        @Override
        public void onRewardedVideoLoadFailure(String s, MoPubErrorCode moPubErrorCode) {
            AppLogger.d("AD.Loader.MopubRwd", "onRewardedVideoLoadFailure: [%s] " + moPubErrorCode, adInfo.placementId);

            reportLoadError(MopubRewardedVideoAdLoader.this, adInfo, moPubErrorCode);
        }

        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            AppLogger.d("AD.Loader.MopubRwd", "onRewardedVideoLoadSuccess: [%s] isLoaded = %s", adInfo.placementId, Boolean.valueOf(rewardedAd.isLoaded()));

            // The success callback is checked again against hasRewardedVideo. If the SDK has no
            // video for the placement, the request goes through the failure path with
            // VIDEO_NOT_AVAILABLE.
            if(!rewardedAd.isLoaded()) {
                onRewardedVideoLoadFailure(adInfo.placementId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }

            // Pending requests of the same layer are failed before this one is delivered.
            errorPendingLoads();
            List<AdObject> adObjects = new ArrayList();
            AdObject ao = new AdObject(adInfo, expireMillis, new MopubRewardWrapper(rewardedAd), getAdKeyword(rewardedAd));
            adObjects.add(ao);
            notifyAdLoaded(adInfo, adObjects);
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            AppLogger.d("AD.Loader.MopubRwd", "onRewardedVideoPlaybackError: ");
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            AppLogger.d("AD.Loader.MopubRwd", "onRewardedVideoStarted: ");
        }

        /**
         * Points the shared listener and its adapter at a new request and forgets any earlier
         * playing request.
         */
        public void setAdInfo(AdItem adItem) {
            adInfo = adItem;
            playingInfo = null;
        }

        // True while the ad of the current request is on screen.
        boolean isShowing() {
            AdItem playing = playingInfo;
            // Reference comparison: true only when the playing video was started for the request
            // that adInfo holds now.
            return playing != null && playing == adInfo;
        }

        final MopubRewardedVideoAdLoader outerLoader() {
            return MopubRewardedVideoAdLoader.this;
        }
    }

    public abstract static class EmptyMopubRewardedVideoAd {
        public abstract boolean isLoaded();
        public abstract void show();
    }

    // Fails every pending request of the same layer once one of them has loaded.
    private void errorPendingLoads() {
        // The layer comes from the first entry of loadingItems. With no loading items, or an empty
        // layer id, nothing is failed.
        if(loadingItems.isEmpty()) {
            return;
        }

        String layerSId = loadingItems.get(0).layerSId;
        AppLogger.d("AD.Loader.MopubRwd", "#manualErrorCallbackBySuccess layerSId=%s", layerSId);
        if (TextUtils.isEmpty(layerSId)) {
            return;
        }

        AdException exception = new AdException(9010);
        // pendingLock guards pendingItems. Each item of the same layer gets error 9010 and is
        // removed through the iterator, so the list can change during the walk.
        synchronized (pendingLock) {
            Iterator<AdItem> it = pendingItems.iterator();
            while (it.hasNext()) {
                AdItem item = it.next();
                if (item.layerSId.equals(layerSId)) {
                    notifyAdError(item, exception);
                    it.remove();
                }
            }
        }
    }

    final void loadRewardedVideo(AdItem adItem) {
        // The first call creates the listener with this request and registers it. Later calls
        // reuse it.
        if(listener == null) {
            listener = new MoPubRewardedVideoListenerWrapper(adItem);
            MoPubRewardedVideos.setRewardedVideoListener(listener);
        } else if(listener.isShowing()) {
            AppLogger.d("AD.Loader.MopubRwd", "isShowing ... ERROR_CODE_SINGLE_AD_SOURCE_SHOWING");
            notifyAdError(adItem, new AdException(9017));
            return;
        } else {
            listener.setAdInfo(adItem);
        }


        // Loads by placement id only, and the result arrives on the shared listener.
        MoPubRewardedVideos.loadRewardedVideo(adItem.placementId);
        AppLogger.d("AD.Loader.MopubRwd", "doStartLoad ...");
    }


    @Override
    public int isSupport(AdItem adItem) {
        // Checks run in order and the first match wins. An id without the "mopubrwd" prefix gives
        // 9003, and only requests that pass every check reach the base class.
        if (adItem == null || TextUtils.isEmpty(adItem.adId) || !adItem.adId.startsWith("mopubrwd")) {
            return 9003;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 9002;
        } else if (FeaturesManager.isDisabled("mopubrwd")) {
            return 9001;
        } else if (isAlreadyLoaded(adItem)) {
            return 1001;
        } else {
            return super.isSupport(adItem);
        }
    }


    @Override
    protected void loadAd(final AdItem adItem) {
        // Repeats the isSupport check, so a duplicate request fails with 1001 instead of starting
        // another SDK load.
        if (isAlreadyLoaded(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        // Start time stored on the request in the same "st" extra as the interstitial path.
        adItem.putExtra("st", System.currentTimeMillis());
        AppLogger.d("AD.Loader.MopubRwd", "doStartLoad() " + adItem.placementId);

        TaskBase.execute(new TaskBase.CallbackTask() {

            @Override
            public void callback(Exception e) {
                // Unlike the interstitial path, initialization gets no placement id. An init
                // failure reports 9011, and success goes on to loadRewardedVideo.
                MopubHelper.initialize(ActivityProvider.getTopActivity(), new MopubHelper.MopubInitializationListener() {

                    @Override
                    public void onInitFailed() {
                        notifyAdError(adItem, new AdException(9011));
                    }

                    @Override
                    public void onInitSucceed() {
                        loadRewardedVideo(adItem);
                    }
                });
            }
        });
    }
}
