/*
 * Starts playback of a native video ad when the controller starts, unless its view exists and is
 * already playing.
 */
package funu;

import com.talnero.ads.sharemob.VideoHelper;

class VideoPlayCallback implements VideoController.Listener {
    final NativeVideoAd ad;

    VideoPlayCallback(NativeVideoAd nativeVideoAd) {
        this.ad = nativeVideoAd;
    }

    @Override
    public void onStart() {
        if (this.ad.videoView == null || !this.ad.videoView.isPlaying()) {
            // playRequested is set before playVideo, including when there is no view yet.
            this.ad.playRequested = true;
            VideoHelper.getInstance().playVideo(this.ad);
        }
    }

    @Override
    public void onStop() {
    }
}
