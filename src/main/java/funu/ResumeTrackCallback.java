/*
 * Dialog cancel handler that clears the session's dialog flag. If playback is not running, it
 * resumes the player and reports the resume trackers at most once per session.
 */
package funu;

import com.talnero.ads.sharemob.TrackType;

class ResumeTrackCallback implements ConfirmDialog.CancelCallback {

    final NativeAdSession host;

    ResumeTrackCallback(NativeAdSession host) {
        this.host = host;
    }

    @Override
    public void onCancel() {
        // Cleared first, even when playback is already running.
        this.host.dialogShowing = false;
        if (!host.playing) {
            host.videoPlayer.resume();
            // resume trackers are reported only once
            if (!host.resumeTracked) {
                TrackReporter.report(host.collectTrackUrls(host.adData.getResumeTrackers()),
                        TrackType.VIDEO, host.adData.getmAdsHonorAdId());
                host.resumeTracked = true;
            }
        }
    }
}
