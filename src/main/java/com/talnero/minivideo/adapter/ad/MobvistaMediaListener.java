/*
 * Receives media view callbacks for one bound Mintegral ad, logs each one, and reports clicks
 * through AdEventReporter with the holder's position. The clicked flag is shared with the holder's
 * bind. Entering fullscreen sets the flag and reports a click. A later video click is reported
 * only while the flag is still false, so a fullscreen entry followed by a video click reports
 * once.
 */
package com.talnero.minivideo.adapter.ad;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;

import com.talnero.ads.base.AdObject;

import funu.AdEventReporter;
import funu.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;

class MobvistaMediaListener implements OnMTGMediaViewListenerPlus {
    final MobvistaAdViewHolder holder;
    final AtomicBoolean clicked;
    final AdObject adData;

    MobvistaMediaListener(final MobvistaAdViewHolder holder, AtomicBoolean clicked, final AdObject adData) {
        this.holder = holder;
        this.clicked = clicked;
        this.adData = adData;
    }

    @Override
    public void onEnterFullscreen() {
        AppLogger.debug( "DetailMobvistaViewHolder","onEnterFullscreen");
        // compareAndSet only turns false into true. The report below still runs on every
        // fullscreen entry, not just the first.
        clicked.compareAndSet(false, true);
        AdEventReporter.reportClick(adData, holder.getPosition());
    }

    @Override
    public void onExitFullscreen() {
        AppLogger.debug( "DetailMobvistaViewHolder","onExitFullscreen");
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
        AppLogger.debug( "DetailMobvistaViewHolder","onFinishRedirection");
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
        AppLogger.debug( "DetailMobvistaViewHolder","onRedirectionFailed");
    }

    @Override
    public void onStartRedirection(Campaign campaign, String url) {
        AppLogger.debug( "DetailMobvistaViewHolder","onStartRedirection");
    }

    @Override
    public void onVideoAdClicked(Campaign campaign) {
        AppLogger.debug( "DetailMobvistaViewHolder","onVideoAdClicked id:" + campaign.getId());
        // The flag is read but never set here, so repeated video clicks before any fullscreen
        // entry are each reported.
        if (!clicked.get()) {
            AdEventReporter.reportClick(adData, holder.getPosition());
        }
    }

    @Override
    public void onVideoComplete() {
        AppLogger.debug( "DetailMobvistaViewHolder","onVideoComplete");
    }

    @Override
    public void onVideoStart() {
        AppLogger.debug( "DetailMobvistaViewHolder","onVideoStart");
    }
}
