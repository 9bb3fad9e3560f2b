/*
 * Handles the result of an ad load for a presenter. On success it stores the ad in the presenter
 * and picks how to show it by the ad's runtime type. It then reports the ad, registers overlay
 * views as friendly obstructions, schedules a reload and a preload, and starts impression
 * tracking. On failure it tells the presenter's delay listener how much of a minimum wait is left.
 * The presenter and view given at construction are the shared state that each callback reads.
 */
package funu;

import android.os.SystemClock;
import android.view.View;

import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.RegionConfig;
import com.talnero.ads.AdPreloadManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.FlashMode;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.FlashAdView;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContextHolder;
import com.talnero.stats.DelayPolicy;

class AdLoadListener implements AdHelper.LoadCallback {
    final AdPresenter presenter;
    final View view;

    AdLoadListener(AdPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onAdLoaded(AdObject loadedAd) {
        // Every later step reads the ad back through the presenter's field, so the field is
        // assigned before the null check.
        this.presenter.adObject = loadedAd;
        if (this.presenter.adObject != null) {
            Object ad = this.presenter.adObject.getAd();
            boolean isAdView = ad instanceof FlashAdView;
            ShareMobAd shareMobAd;
            if (isAdView) {
                FlashAdView adView = (FlashAdView) ad;
                adView.setTag(this.presenter.adObject);
                AdPresenter.showBaseAd(this.presenter, adView, this.view);
                AdErrorReporter.report(this.presenter.context, this.presenter.adObject, AdInfoMapper.map(this.presenter.adObject), null);
            } else if (ad instanceof ShareMobAd && (shareMobAd = (ShareMobAd) ad).isFlashVideoAd()) {
                // A flash video ad plays the cached video when one exists; otherwise it is shown
                // as an image and its video is cached in the background for a later load.
                if (shareMobAd.hasCachedVideo(shareMobAd.getAdshonorData())) {
                    Logger.d("AD.OtherAdPresenter", "##FlashAdStrategy##  has video cached");
                    shareMobAd.setFlashMode(FlashMode.VIDEO);
                    this.presenter.showCachedVideo(shareMobAd, this.presenter.adObject, this.view);
                    AdErrorReporter.report(this.presenter.context, this.presenter.adObject, AdInfoMapper.map(this.presenter.adObject), null);
                } else {
                    Logger.d("AD.OtherAdPresenter", "##FlashAdStrategy## no video cached");
                    shareMobAd.setFlashMode(FlashMode.IMAGE);
                    this.presenter.showAd(shareMobAd, this.presenter.adObject, this.view);
                    shareMobAd.cacheVideo(shareMobAd.getAdshonorData());
                    AdErrorReporter.report(this.presenter.context, this.presenter.adObject, AdInfoMapper.map(this.presenter.adObject), null);
                }
            } else if (ad instanceof ShareMobAd && (shareMobAd = (ShareMobAd) ad).isFlashImageAd()) {
                shareMobAd.setFlashMode(FlashMode.IMAGE);
                this.presenter.showAd(shareMobAd, this.presenter.adObject, this.view);
                AdErrorReporter.report(this.presenter.context, this.presenter.adObject, AdInfoMapper.map(this.presenter.adObject), null);
            } else {
                // Ads of any other type are shown without the error report that the three branches
                // above send.
                AdPresenter.showOtherAd(this.presenter, this.presenter.adObject, this.view);
            }

            // Only ShareMobAd instances get the flag, logo and skip views registered, whichever
            // branch showed them.
            if (this.presenter.adObject.getAd() instanceof ShareMobAd) {
                ((ShareMobAd) this.presenter.adObject.getAd()).addFriendlyObstruction(this.presenter.mView.getAdFlagView());
                ((ShareMobAd) this.presenter.adObject.getAd()).addFriendlyObstruction(this.presenter.mView.getLogoView());
                ((ShareMobAd) this.presenter.adObject.getAd()).addFriendlyObstruction(this.presenter.mView.getSkipView());
            }

            // The splash slot is reloaded after 15 seconds unless the ad is a FlashAdView that
            // reports itself ready, so every ad that is not a FlashAdView triggers the delayed
            // load.
            if (!isAdView || !((FlashAdView) ad).isReady()) {
                AdPreloadManager.loadDelayed(this.presenter.adObject, AdSlotIds.splashId, 15000L);
            }

            AdPreloadManager.preload(true, RegionConfig.forCountry(CountryCodeProvider.getCountryCode(ContextHolder.getAppContext())), 0L);
            AdImpressionTracker.getInstance().track(this.presenter.mView.getView(), this.presenter.adObject);
        }
    }

    @Override
    public void onAdFailed(String first, String second, String third, AdException exception) {
        // With no delay listener the failure is ignored.
        if (this.presenter.delayListener != null) {
            long delay;
            if (DelayPolicy.isLongDelay(this.presenter.adSlotId)) {
                delay = 500L;
            } else {
                delay = 300L;
            }

            long elapsed = SystemClock.elapsedRealtime();
            long startTime = this.presenter.startTime;
            // abs keeps the gap non-negative even if startTime is later than the current clock
            // reading.
            elapsed = Math.abs(elapsed - startTime);
            // The remaining wait is the policy delay minus the time already spent, floored at
            // zero: with 500 ms and a start 120 ms ago it reports 380, and after 600 ms it reports
            // 0.
            if (elapsed > delay) {
                elapsed = 0L;
            } else {
                elapsed = delay - elapsed;
            }

            this.presenter.delayListener.onDelay(this.presenter.adSlotId, elapsed);
        }

    }
}
