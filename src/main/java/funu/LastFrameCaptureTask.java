/*
 * Grabs a frame near the end of the session's video and caches it on the session as its last
 * frame.
 */
package funu;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class LastFrameCaptureTask implements Runnable {

    final AdSession session;

    LastFrameCaptureTask(AdSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        String url = this.session.videoSource.getUrl();
        Bitmap bitmap = VideoFrameLoader.getFrame(this.session.videoSource.getUrl(), this.session.getDuration() - 200000);
        if (bitmap != null) {
            // A SoftReference lets the bitmap be reclaimed under memory pressure, so readers must
            // expect get() to return null; a null frame here leaves any earlier lastFrame in
            // place.
            this.session.lastFrame = new SoftReference<>(bitmap);
            AppLogger.trace("VastVideoController", "store last frame, url = " + url);
        }

    }

}
