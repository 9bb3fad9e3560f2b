/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): what a media view tells
 * of its campaign's video, full screen and click redirection.
 */
package com.mintegral.msdk.out;

public interface OnMTGMediaViewListenerPlus {
    void onEnterFullscreen();

    void onExitFullscreen();

    void onStartRedirection(Campaign campaign, String url);

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);

    void onVideoAdClicked(Campaign campaign);

    void onVideoStart();

    void onVideoComplete();
}
