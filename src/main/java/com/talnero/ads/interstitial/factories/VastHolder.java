package com.talnero.ads.interstitial.factories;

import android.app.Activity;

import com.talnero.ads.sharemob.BaseNativeAd2;

import funu.AdEventListener;

/**
 * The interstitial of a VAST video ad: the ad, its page, position and scene (its placement), how
 * far its video has played (progressState: 1 start, 2 first quartile, 3 midpoint, 4 third
 * quartile, 5 complete) and the listener of its clicks and close. VastEventListener hears its
 * player.
 */
public class VastHolder {
    final Activity activity;
    final BaseNativeAd2 ad;
    final int position;
    final String scene;
    final AdEventListener tracker;
    int progressState;
    boolean completed;
    boolean paused;
    boolean resumed;

    public VastHolder(Activity activity, BaseNativeAd2 ad, int position, String scene, AdEventListener tracker) {
        this.activity = activity;
        this.ad = ad;
        this.position = position;
        this.scene = scene;
        this.tracker = tracker;
    }

    static void reportProgress(VastHolder holder, BaseNativeAd2 ad, int progressState) {
        reportStage(ad, progressState);
    }

    /**
     * Tells the ad the stage that its video has reached (its trackers and measurement events), at
     * the time of the video that the stage stands for; 0 is a resume.
     */
    public static void reportStage(BaseNativeAd2 ad, int progressState) {
        int seconds = (int) (ad.getVideoDuration() / 1000);
        switch (progressState) {
            case 0:
                ad.onVideoResume();
                break;
            case 1:
                ad.onVideoStart(seconds);
                break;
            case 2:
                ad.onVideoFirstQuartile(seconds / 4);
                break;
            case 3:
                ad.onVideoMidpoint(seconds / 2);
                break;
            case 4:
                ad.onVideoThirdQuartile(seconds * 3 / 4);
                break;
            case 5:
                ad.onVideoComplete(seconds);
                break;
            default:
                break;
        }
    }
}
