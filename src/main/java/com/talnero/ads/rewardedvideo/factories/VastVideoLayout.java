package com.talnero.ads.rewardedvideo.factories;

import com.talnero.ads.sharemob.BaseNativeAd2;

import funu.AdEventListener;

/**
 * The layout of a rewarded VAST video ad (creative type 7): the ad, its placement and position,
 * how far its video has played (progressState, as VastHolder counts it) and the listener that
 * hears its clicks, its close and the end of the video that earns the reward.
 * VastVideoEventListener hears its player.
 */
public class VastVideoLayout implements FactoryHandler {

    /** Hears a rewarded ad; a completed video earns the reward. */
    public interface RewardListener extends AdEventListener {
        void onVideoCompleted();
    }

    String placementId;
    String adId;
    int adPosition;
    BaseNativeAd2 nativeAd;
    RewardListener rewardListener;
    int progressState;
    boolean completed;
    boolean pauseReported;
    boolean resumeReported;
}
