package funu;

import android.content.Context;
import android.widget.ImageView;

import com.talnero.imageloader.ImageLoader;
import com.talnero.siplayer.source.VideoSource;

/**
 * Loads the cover of a video that plays from a file on the device: a frame of the file itself,
 * which the image loader decodes from the video.
 */
public final class CoverImageLoader {

    private CoverImageLoader() {
    }

    public static void loadLocalCover(Context context, VideoSource source, ImageView view, int placeholder) {
        ImageLoader.load(context, source.getPath(), view, placeholder);
    }
}
