package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.siplayer.VideoPlayerView;

/**
 * An ad of the app's own network with a video: its video view, and whether a play of it was asked
 * for.
 */
public class NativeVideoAd extends ShareMobAd {
    VideoPlayerView videoView;
    boolean playRequested;

    public NativeVideoAd(Context context, AdData adData) {
        super(context, adData);
    }

    public VideoPlayerView getVideoView() {
        return videoView;
    }
}
