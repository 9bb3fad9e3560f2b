package funu;

import android.graphics.Bitmap;
import android.view.View;

import com.talnero.siplayer.source.VideoSource;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The play session of a video ad: its video source and the last frame, kept so that the ad can
 * show it when the video ends. Once the ad is dismissed (DismissCallback), the views that it
 * covered show again and its listener is told.
 */
class AdSession {
    final VideoSource videoSource;
    SoftReference<Bitmap> lastFrame;
    /** Set while the ad's views are being taken away. */
    boolean isDismissing;
    boolean dismissed;
    /** The views that the ad covered, hidden while it shows. */
    final List<View> coveredViews = new ArrayList<>();
    /** Told once the ad is dismissed. */
    Runnable dismissListener;

    AdSession(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    /** The video's duration in microseconds (the source holds milliseconds). */
    long getDuration() {
        return videoSource.getDuration() * 1000;
    }

    /** Shows the views that the ad covered again. */
    void restoreViews() {
        for (View view : coveredViews) {
            view.setVisibility(View.VISIBLE);
        }
        coveredViews.clear();
    }

    /** The session is dismissed once no dismissal is under way. */
    void updateState() {
        dismissed = !isDismissing;
    }

    void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.run();
        }
    }
}
