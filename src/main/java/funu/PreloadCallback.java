/*
 * Reports a video preload result to AdStats with the ad id and creative id from adData, the video
 * URL and the placement. It also sends "true" or "false" from VideoPlayerHelper.isEnabled(false).
 * On success the long from onSuccess is sent, and on failure -1.
 */
package funu;

import com.talnero.ads.player.PreloadListener;
import com.talnero.ads.player.VideoPlayerHelper;
import com.talnero.ads.sharemob.internal.AdData;

final class PreloadCallback implements PreloadListener {
    final AdData adData;
    final String videoUrl;
    final String placement;

    PreloadCallback(AdData adData, String str, String str2) {
        this.adData = adData;
        this.videoUrl = str;
        this.placement = str2;
    }

    @Override
    public void onSuccess(long j) {
        AdStats.reportPreload(this.adData.getAdId(), this.adData.getCreativeId(), this.videoUrl, "preload", j, "success", this.placement, VideoPlayerHelper.isEnabled(false) ? "true" : "false");
    }

    @Override
    public void onFailed() {
        AdStats.reportPreload(this.adData.getAdId(), this.adData.getCreativeId(), this.videoUrl, "preload", -1, "failed", this.placement, VideoPlayerHelper.isEnabled(false) ? "true" : "false");
    }
}
