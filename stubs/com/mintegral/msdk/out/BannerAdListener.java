/*
 * Stand-in for the Mintegral SDK's banner listener (the SDK is served by no registry): the events
 * that a banner view reports.
 */
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String error);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void showFullScreen();

    void closeFullScreen();

    void onLeaveApp();

    void onCloseBanner();
}
