/*
 * Listens to an ad SDK media view on a staggered feed item. It logs each redirection, fullscreen
 * and video event, and reports ad clicks with the item's position. Entering fullscreen reports a
 * click and sets a shared flag. A later video ad click is reported only while that flag is false,
 * so the same interaction is not counted twice. The flag is an AtomicBoolean passed in by whoever
 * creates the listener, so code that holds it can also read or reset it.
 */
package funu;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;
import com.talnero.ads.base.AdObject;

import java.util.concurrent.atomic.AtomicBoolean;

class StaggerMobvistaListener implements OnMTGMediaViewListenerPlus {
    final MtgNativeAdView viewHolder;
    final AtomicBoolean fullscreenEntered;
    final AdObject adObject;

    StaggerMobvistaListener(MtgNativeAdView staggerMobvistaImplViewHolder, AtomicBoolean atomicBoolean, AdObject adObject) {
        this.viewHolder = staggerMobvistaImplViewHolder;
        this.fullscreenEntered = atomicBoolean;
        this.adObject = adObject;
    }

    @Override
    public void onStartRedirection(Campaign campaign, String str) {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onStartRedirection");
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String str) {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onFinishRedirection");
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String str) {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onRedirectionFailed");
    }

    @Override
    public void onEnterFullscreen() {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onEnterFullscreen");
        // compareAndSet only moves false to true, so nothing here resets the flag. A click is
        // still reported on every entry to fullscreen.
        this.fullscreenEntered.compareAndSet(false, true);
        AdEventReporter.reportClick(this.adObject, this.viewHolder.getPosition());
    }

    @Override
    public void onExitFullscreen() {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onExitFullscreen");
    }

    @Override
    public void onVideoStart() {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onVideoStart");
    }

    @Override
    public void onVideoComplete() {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onVideoComplete");
    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        AppLogger.d("StaggerMobvistaImplViewHolder", "onVideoAdClicked id:" + campaign.getId());
        // A click after entering fullscreen was already reported there
        if (!this.fullscreenEntered.get()) {
            AdEventReporter.reportClick(this.adObject, this.viewHolder.getPosition());
        }
    }
}
