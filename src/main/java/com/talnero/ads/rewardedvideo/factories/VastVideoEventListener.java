/*
 * Turns VAST player callbacks into logging, click-tracking reports, stats events and
 * reward-listener calls for one VastVideoLayout. It reads and writes the layout's fields
 * progressState, completed, resumeReported and pauseReported, so those fields carry state from one
 * callback to the next. Playback callbacks raise progressState from 1 at start to 5 at completion.
 * Each stage is reported to VastHolder and AdStatsHelper. onComplete sets completed, and that flag
 * changes how later clicks are labelled.
 */
package com.talnero.ads.rewardedvideo.factories;

import com.talnero.ads.interstitial.factories.VastHolder;
import com.talnero.ads.sharemob.TrackType;

import funu.AppLogger;
import funu.AdStatsHelper;
import funu.TrackReporter;
import funu.VastPlayerListener;

class VastVideoEventListener implements VastPlayerListener {
    /**
     * Shared with the layout, which also owns the ad data, ids, position and reward listener that
     * the callbacks read.
     */
    final VastVideoLayout layout;

    VastVideoEventListener(VastVideoLayout videoLayout) {
        layout = videoLayout;
    }

    @Override
    public void onCreativeCompanionView() {
        AppLogger.d("AD.VastVideoLayout", "report onCreativeCompanionView");
        // The companion show is logged only as a stats event, with fixed "1" and "middlepage"
        // arguments; no tracking URLs are fired.
        AdStatsHelper.collectCompanionShow(layout.placementId, layout.adId, layout.adPosition, "1", "middlepage", layout.nativeAd.getAdshonorData());
    }

    @Override
    public void onCreativeView() {
        AppLogger.d("AD.VastVideoLayout", "onCreativeView");
    }

    @Override
    public void onMute(String s) {
        AppLogger.d("AD.VastVideoLayout", "onMute");
    }

    @Override
    public void onClickCompanionView(String s) {
        AppLogger.d("AD.VastVideoLayout", "report onClickCompanionView  " + s);
        // A companion click fires the same click-tracking URLs as a main click. It does not notify
        // the reward listener.
        TrackReporter.report(layout.nativeAd.getAdshonorData().getClickTrackUrls(), TrackType.VIDEO, layout.nativeAd.getAdId());
        // Unlike onClick, no duration is parsed from the argument; 0L and the fixed
        // "tailnonbutton" label are sent.
        AdStatsHelper.collectAdClick(1, layout.adId, layout.placementId, layout.adPosition, layout.nativeAd.getAdshonorData(), 1, 0L, "tailnonbutton");
    }

    @Override
    public void onSkip(String s) {
        // The skip event carries the last stage reached; a skip after the midpoint, for example,
        // sends "3".
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "skip", layout.nativeAd.getAdshonorData());
        AppLogger.d("AD.VastVideoLayout", "onSkip");
    }

    @Override
    public void onStart(String s) {
        AppLogger.d("AD.VastVideoLayout", "onStart");
        // Progress stages run 1 start, 2 first quartile, 3 midpoint, 4 third quartile, 5 complete,
        // and the same value goes to VastHolder.reportStage and the stats event.
        layout.progressState = 1;
        VastHolder.reportStage(layout.nativeAd, layout.progressState);
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "non", layout.nativeAd.getAdshonorData());
    }

    @Override
    public void onResume(String s) {
        // Only the first resume is reported for the layout, and reportStage gets 0 here rather
        // than the current stage.
        if (!layout.resumeReported) {
            AppLogger.d("AD.VastVideoLayout", "report onResume");
            VastHolder.reportStage(layout.nativeAd, 0);
            // The stats event still carries the current stage, so a first resume after the first
            // quartile sends "2".
            AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "resume", layout.nativeAd.getAdshonorData());
            layout.resumeReported = true;
        }
    }

    @Override
    public void onRewind(String s) {
        AppLogger.d("AD.VastVideoLayout", "onRewind");
    }

    @Override
    public void onClick(String s) {
        // The listener is notified before any tracking, so it still hears of the click if parsing
        // the argument fails below.
        layout.rewardListener.onAdClicked();
        AppLogger.d("AD.VastVideoLayout", "report click");
        TrackReporter.report(layout.nativeAd.getAdshonorData().getClickTrackUrls(), TrackType.VIDEO, layout.nativeAd.getAdId());
        // s must be a decimal integer string, or Long.parseLong throws after the tracking URLs
        // have gone out. The label is "tailbutton" only once onComplete has run, and "cardbutton"
        // before that.
        AdStatsHelper.collectAdClick(1, layout.adId, layout.placementId, layout.adPosition, layout.nativeAd.getAdshonorData(), 1, Long.parseLong(s), layout.completed ? "tailbutton" : "cardbutton");
    }

    @Override
    public void onUnmute(String s) {
        AppLogger.d("AD.VastVideoLayout", "onUnmute");
    }

    @Override
    public void onExpand(String s) {
        AppLogger.d("AD.VastVideoLayout", "onExpand");
    }

    @Override
    public void onFirstQuartile(String s) {
        layout.progressState = 2;
        VastHolder.reportStage(layout.nativeAd, layout.progressState);
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "non", layout.nativeAd.getAdshonorData());
        AppLogger.d("AD.VastVideoLayout", "onFirstQuartile");
    }

    @Override
    public void onThirdQuartile(String s) {
        AppLogger.d("AD.VastVideoLayout", "onThirdQuartile");
        layout.progressState = 4;
        VastHolder.reportStage(layout.nativeAd, layout.progressState);
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "non", layout.nativeAd.getAdshonorData());
    }

    @Override
    public void onProgress(String s) {
        AppLogger.d("AD.VastVideoLayout", "onProgress");
    }

    @Override
    public void onClosed(String s) {
        // Closing only notifies the listener; no stats event or stage report is sent.
        layout.rewardListener.onAdClosed();
        AppLogger.d("AD.VastVideoLayout", "onClosed");
    }

    @Override
    public void onComplete(String s) {
        // completed is set before the listener is told, so any click from then on is labelled
        // "tailbutton".
        layout.completed = true;
        layout.progressState = 5;
        VastHolder.reportStage(layout.nativeAd, layout.progressState);
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "non", layout.nativeAd.getAdshonorData());
        // The completion callback comes only after stage 5 has been reported to VastHolder and the
        // stats.
        layout.rewardListener.onVideoCompleted();
        AppLogger.d("AD.VastVideoLayout", "onComplete");
    }

    @Override
    public void onError(String s) {
        AppLogger.d("AD.VastVideoLayout", "report onError");
        // The player's error string is passed through unchanged as the error detail.
        AdStatsHelper.collectVideoError(s, layout.placementId, layout.adId, layout.adPosition, layout.nativeAd.getAdshonorData());
    }

    @Override
    public void onPause(String s) {
        // The flag gates only the log line; no pause stats are sent, and later pauses do nothing.
        if (!layout.pauseReported) {
            AppLogger.d("AD.VastVideoLayout", "onPause");
            layout.pauseReported = true;
        }
    }

    @Override
    public void onMidpoint(String s) {
        AppLogger.d("AD.VastVideoLayout", "onMidpoint");
        layout.progressState = 3;
        VastHolder.reportStage(layout.nativeAd, layout.progressState);
        AdStatsHelper.collectVideoEvent(layout.placementId, layout.adId, layout.adPosition, "" + layout.progressState, "non", layout.nativeAd.getAdshonorData());
    }
}
