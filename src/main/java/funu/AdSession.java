package funu;

import android.graphics.Bitmap;

import com.talnero.siplayer.source.VideoSource;

import java.lang.ref.SoftReference;

/**
 * The play session of a video ad: its video source and the last frame, kept so that the ad can
 * show it when the video ends.
 */
class AdSession {
    final VideoSource videoSource;
    SoftReference<Bitmap> lastFrame;

    AdSession(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    /** The video's duration in microseconds (the source holds milliseconds). */
    long getDuration() {
        return videoSource.getDuration() * 1000;
    }
}
