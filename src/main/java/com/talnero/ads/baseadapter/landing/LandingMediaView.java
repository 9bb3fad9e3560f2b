package com.talnero.ads.baseadapter.landing;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.source.VideoSource;

/**
 * The video landing page's player: it plays the landing page's video (pausing with the page's
 * window focus while it checks it, as every VideoPlayerView can).
 */
class LandingMediaView extends VideoPlayerView {
    private final String videoUrl;

    LandingMediaView(Context context, String videoUrl) {
        super(context);
        this.videoUrl = videoUrl;
    }

    /** Starts the video, or plays on the one already started. */
    void startPlay() {
        if (getSource() != null) {
            start();
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        VideoSource source = new VideoSource(0);
        source.setUrl(videoUrl);
        play(source);
    }

    boolean isPaused() {
        return getPlaybackState() == STATE_PAUSED;
    }
}
