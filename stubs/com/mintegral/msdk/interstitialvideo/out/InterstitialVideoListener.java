/*
 * Stand-in for the Mintegral SDK's interstitial video listener (the SDK is served by no
 * registry): the events that an interstitial video handler reports.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String error);

    void onShowFail(String error);

    void onVideoAdClicked(String placementId, String unitId);

    void onAdShow();

    void onAdClose(boolean completed);

    void onAdCloseWithIVReward(boolean rewarded, int rewardAlertStatus);

    void onEndcardShow(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);
}
