/*
 * Handles media-view events of a Mintegral native ad and reports clicks with the ad view's
 * position. Entering fullscreen counts as a click and sets the shared flag; after that, video
 * clicks are no longer reported. The other events are only logged.
 */
package funu;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;
import com.talnero.ads.base.AdObject;

import java.util.concurrent.atomic.AtomicBoolean;

class VideoViewListener implements OnMTGMediaViewListenerPlus {
    /**
     * Shared with whoever built this listener, and never cleared here. Once it is set, every later
     * video click on this listener goes unreported.
     */
    final AtomicBoolean isFullScreen;
    final AdObject unifiedAd;
    final MtgNativeAdView viewHolder;

    /**
     * The flag is passed in rather than created here, so other holders of the same object see the
     * fullscreen state.
     */
    VideoViewListener(MtgNativeAdView viewHolder, AtomicBoolean atomicBoolean, AdObject unifiedAd) {
        this.viewHolder = viewHolder;
        this.isFullScreen = atomicBoolean;
        this.unifiedAd = unifiedAd;
    }

    @Override
    public void onEnterFullscreen() {
        Logger.d("MobVistaImplViewHolder", "onEnterFullscreen");
        // compareAndSet leaves a flag that is already set as it is, but the click below is still
        // reported on each entry.
        this.isFullScreen.compareAndSet(false, true);
        AdEventReporter.reportClick(this.unifiedAd, this.viewHolder.getPosition());
    }

    @Override
    public void onExitFullscreen() {
        Logger.d("MobVistaImplViewHolder", "onExitFullscreen");
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String str) {
        Logger.d("MobVistaImplViewHolder", "onFinishRedirection");
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String str) {
        Logger.d("MobVistaImplViewHolder", "onRedirectionFailed");
    }

    @Override
    public void onStartRedirection(Campaign campaign, String str) {
        Logger.d("MobVistaImplViewHolder", "onStartRedirection");
    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        Logger.d("MobVistaImplViewHolder", "onVideoAdClicked id:" + campaign.getId());
        // A click while in fullscreen was already counted on entering fullscreen
        if (!this.isFullScreen.get()) {
            AdEventReporter.reportClick(this.unifiedAd, this.viewHolder.getPosition());
        }
    }

    @Override
    public void onVideoComplete() {
        Logger.d("MobVistaImplViewHolder", "onVideoComplete");
    }

    @Override
    public void onVideoStart() {
        Logger.d("MobVistaImplViewHolder", "onVideoStart");
    }
}
