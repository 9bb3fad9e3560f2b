package funu;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Reads single frames of a video, local or remote.
 */
class VideoFrameLoader {
    private static final String TAG = "VideoFrameLoader";

    /** The frame nearest to {@code timeUs} (microseconds), or null when it can't be read. */
    static Bitmap getFrame(String url, long timeUs) {
        if (url == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(Math.max(timeUs, 0), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            AppLogger.trace(TAG, "no frame at " + timeUs + " of " + url + ": " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                AppLogger.trace(TAG, "release failed: " + e);
            }
        }
    }
}
