/*
 * Media view listener for one native ad campaign that logs each playback and redirection event and
 * reports clicks at the owner view's position. Entering fullscreen sets the shared flag and
 * reports a click. Video clicks are reported only while the flag is still false, so a click that
 * follows a fullscreen entry is not counted a second time.
 */
package funu;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;

import com.talnero.ads.base.AdObject;

import java.util.concurrent.atomic.AtomicBoolean;

class MvMediaViewListener implements OnMTGMediaViewListenerPlus {

    final MtgNativeAdView owner;

    /**
     * Shared with the creator; it is set on the first fullscreen entry and never cleared in this
     * class.
     */
    final AtomicBoolean fullscreenFlag;

    final AdObject campaignAd;

    MvMediaViewListener(MtgNativeAdView owner,
                        AtomicBoolean fullscreenFlag, AdObject campaignAd) {
        this.owner = owner;
        this.fullscreenFlag = fullscreenFlag;
        this.campaignAd = campaignAd;
    }

    @Override
    public void onEnterFullscreen() {
        AppLogger.log("WatterMvViewHodler", "onEnterFullscreen");
        fullscreenFlag.compareAndSet(false, true);
        AdEventReporter.reportClick(campaignAd, owner.getPosition());
    }

    @Override
    public void onExitFullscreen() {
        AppLogger.log("WatterMvViewHodler", "onExitFullscreen");
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String s) {
        AppLogger.log("WatterMvViewHodler", "onFinishRedirection");
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String s) {
        AppLogger.log("WatterMvViewHodler", "onRedirectionFailed");
    }

    @Override
    public void onStartRedirection(Campaign campaign, String s) {
        AppLogger.log("WatterMvViewHodler", "onStartRedirection");
    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        AppLogger.log("WatterMvViewHodler", "onVideoAdClicked id:" + campaign.getId());
        // Skipped once fullscreen has been entered, because that entry already reported a click.
        if (!fullscreenFlag.get()) {
            AdEventReporter.reportClick(campaignAd, owner.getPosition());
        }
    }

    @Override
    public void onVideoComplete() {
        AppLogger.log("WatterMvViewHodler", "onVideoComplete");
    }

    @Override
    public void onVideoStart() {
        AppLogger.log("WatterMvViewHodler", "onVideoStart");
    }
}
