/*
 * Relays player position events to a VideoAdController. Buffering and progress events are ignored
 * until the controller has an ad object. Progress events also wait until the controller is ready.
 */
package funu;

import com.talnero.ads.player.PositionListener;
import com.talnero.ads.sharemob.VideoHelper;

class PlayerProgressListener implements PositionListener {

    final VideoAdController controller;

    PlayerProgressListener(VideoAdController ad) {
        this.controller = ad;
    }

    @Override
    public void onBuffering(int position) {
        if (controller.adObject == null) {
            return;
        }
        // position is a percentage of the duration
        int pos = position * controller.adObject.getDuration() / 100;
        controller.player.setBufferedPosition(pos);
    }

    @Override
    public void onSeekComplete(int position) {
        if (controller.player != null) {
            controller.player.onSeekComplete(position);
        }
    }

    @Override
    public void onProgressUpdate(int currentPosition) {
        if (controller.adObject == null || !controller.isReady()) {
            return;
        }

        int duration = controller.adObject.getDuration();
        int progress = currentPosition;

        // A position past the end becomes the duration: 31000 with a duration of 30000 becomes
        // 30000. A zero or negative duration leaves the position unclamped.
        if (progress > duration && duration > 0) {
            progress = duration;
        }

        controller.player.setVideoSize(duration, progress);

        VideoHelper.getInstance().updateVideoInfo(controller.adId, controller.adObject.getVideoInfo());

        controller.reportProgress(progress);
    }
}
