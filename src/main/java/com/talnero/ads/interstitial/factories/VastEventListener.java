/*
 * Turns video player events into reports, using state shared on a VastHolder. Playback milestones
 * set holder.progressState in order: 1 on start, 2 at the first quartile, 3 at the midpoint, 4 at
 * the third quartile and 5 on completion. Each milestone then sends it through
 * VastHolder.reportProgress and ReportUtil.reportEvent with "non". The completed, paused and
 * resumed flags on the holder change later behaviour: completed picks the click label, and the
 * other two limit logging or reporting to once. Both click events notify the tracker and report
 * the click track URLs; mute, rewind, expand and similar events only log.
 */
package com.talnero.ads.interstitial.factories;

import com.talnero.ads.sharemob.TrackType;

import funu.AppLogger;
import funu.ReportUtil;
import funu.TrackReporter;
import funu.VastPlayerListener;

class VastEventListener implements VastPlayerListener {
    final VastHolder holder;

    VastEventListener(VastHolder vastHolder) {
        this.holder = vastHolder;
    }

    @Override
    public void onComplete(String value) {
        // completed is set before reporting so that a later onClick labels its click "tailbutton"
        // instead of "cardbutton".
        this.holder.completed = true;
        this.holder.progressState = 5;
        VastHolder.reportProgress(this.holder, this.holder.ad, this.holder.progressState);
        // progressState + "" sends the number as a decimal string, for example 5 becomes "5".
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "non", this.holder.ad.getAdshonorData());
        AppLogger.log("AD.InterstitialVast", "onComplete");
    }

    @Override
    public void onCreativeCompanionView() {
        AppLogger.log("AD.InterstitialVast", "report onCreativeCompanionView");
        // Companion views are always reported with the fixed values "1" and "middlepage", whatever
        // the player passes.
        ReportUtil.reportCompanion(this.holder.activity, this.holder.position, this.holder.scene, "1", "middlepage", this.holder.ad.getAdshonorData());
    }

    @Override
    public void onCreativeView() {
        AppLogger.log("AD.InterstitialVast", "onCreativeView");
    }

    @Override
    public void onError(String value) {
        AppLogger.log("AD.InterstitialVast", "report onError");
        // The raw error value from the player is passed through unchanged as the first argument.
        ReportUtil.reportError(value, this.holder.activity, this.holder.position, this.holder.scene, this.holder.ad.getAdshonorData());
    }

    @Override
    public void onPause(String value) {
        // paused is only ever set to true in this class, so only the first pause logs.
        if (!this.holder.paused) {
            AppLogger.log("AD.InterstitialVast", "onPause");
            this.holder.paused = true;
        }
    }

    @Override
    public void onResume(String value) {
        // Reported once per holder; progress is sent as 0 while the event carries the current
        // state, for example a resume after the first quartile sends progress 0 and event "2" with
        // "resume".
        if (!this.holder.resumed) {
            AppLogger.log("AD.InterstitialVast", "report onResume");
            VastHolder.reportProgress(this.holder, this.holder.ad, 0);
            ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "resume", this.holder.ad.getAdshonorData());
            this.holder.resumed = true;
        }
    }

    @Override
    public void onClick(String value) {
        AppLogger.log("AD.InterstitialVast", "report click");
        // Tracker is notified first, then the click track URLs, then the detailed click report
        // with the label chosen from completed.
        this.holder.tracker.onAdClicked();
        TrackReporter.report(this.holder.ad.getAdshonorData().getClickTrackUrls(), TrackType.VIDEO, this.holder.ad.getAdId());
        // value must parse as a long, for example "1500" becomes 1500L. A non-numeric value throws
        // NumberFormatException after the click has already been tracked.
        ReportUtil.reportClick(1, this.holder.position, this.holder.activity, this.holder.scene, this.holder.ad.getAdshonorData(), 1, Long.parseLong(value), this.holder.completed ? "tailbutton" : "cardbutton");
    }

    @Override
    public void onProgress(String value) {
        AppLogger.log("AD.InterstitialVast", "onProgress");
    }

    @Override
    public void onMidpoint(String value) {
        AppLogger.log("AD.InterstitialVast", "onMidpoint");
        // Midpoint sets state 3, so a skip or resume reported after this point carries "3".
        this.holder.progressState = 3;
        VastHolder.reportProgress(this.holder, this.holder.ad, this.holder.progressState);
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "non", this.holder.ad.getAdshonorData());
    }

    @Override
    public void onFirstQuartile(String value) {
        this.holder.progressState = 2;
        VastHolder.reportProgress(this.holder, this.holder.ad, this.holder.progressState);
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "non", this.holder.ad.getAdshonorData());
        AppLogger.log("AD.InterstitialVast", "onFirstQuartile");
    }

    @Override
    public void onStart(String value) {
        AppLogger.log("AD.InterstitialVast", "onStart");
        this.holder.progressState = 1;
        VastHolder.reportProgress(this.holder, this.holder.ad, this.holder.progressState);
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "non", this.holder.ad.getAdshonorData());
    }

    @Override
    public void onRewind(String value) {
        AppLogger.log("AD.InterstitialVast", "onRewind");
    }

    @Override
    public void onUnmute(String value) {
        AppLogger.log("AD.InterstitialVast", "onUnmute");
    }

    @Override
    public void onSkip(String value) {
        // Skip changes no state and reports whatever milestone was last reached, for example "4"
        // after the third quartile.
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "skip", this.holder.ad.getAdshonorData());
        AppLogger.log("AD.InterstitialVast", "onSkip");
    }

    @Override
    public void onMute(String value) {
        AppLogger.log("AD.InterstitialVast", "onMute");
    }

    @Override
    public void onThirdQuartile(String value) {
        AppLogger.log("AD.InterstitialVast", "onThirdQuartile");
        this.holder.progressState = 4;
        VastHolder.reportProgress(this.holder, this.holder.ad, this.holder.progressState);
        ReportUtil.reportEvent(this.holder.activity, this.holder.position, this.holder.scene, this.holder.progressState + "", "non", this.holder.ad.getAdshonorData());
    }

    @Override
    public void onClosed(String value) {
        // Closing only notifies the tracker; no progress or event report is sent.
        this.holder.tracker.onAdClosed();
        AppLogger.log("AD.InterstitialVast", "onClosed");
    }

    @Override
    public void onClickCompanionView(String value) {
        AppLogger.log("AD.InterstitialVast", "report onClickCompanionView  " + value);
        // Same tracking as onClick, but with a fixed 0L and "tailnonbutton" and no parsing of
        // value, so this path cannot throw on a non-numeric value.
        this.holder.tracker.onAdClicked();
        TrackReporter.report(this.holder.ad.getAdshonorData().getClickTrackUrls(), TrackType.VIDEO, this.holder.ad.getAdId());
        ReportUtil.reportClick(1, this.holder.position, this.holder.activity, this.holder.scene, this.holder.ad.getAdshonorData(), 1, 0L, "tailnonbutton");
    }

    @Override
    public void onExpand(String value) {
        AppLogger.log("AD.InterstitialVast", "onExpand");
    }
}
