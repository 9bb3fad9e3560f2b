/*
 * Stand-in for the Mintegral SDK's media view listener (the SDK is served by no registry): what
 * an ad's media view tells of its video and its clicks. The stand-in view plays nothing.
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
