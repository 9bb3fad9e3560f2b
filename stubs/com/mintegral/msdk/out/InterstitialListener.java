/*
 * Stand-in for the Mintegral SDK's interstitial listener (the SDK is served by no registry): the
 * events that an interstitial handler reports.
 */
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String error);

    void onInterstitialShowSuccess();

    void onInterstitialClosed();

    void onInterstitialShowFail(String error);

    void onInterstitialAdClick();
}
