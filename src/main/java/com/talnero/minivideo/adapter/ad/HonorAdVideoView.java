package com.talnero.minivideo.adapter.ad;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.source.VideoSource;

/**
 * The video of an own network's ad on the detail page's ad page: it plays while its tab shows and
 * pauses while another tab does.
 */
class HonorAdVideoView extends VideoPlayerView {
    HonorAdVideoView(Context context, String videoUrl) {
        super(context);
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoSource source = new VideoSource(0);
            source.setUrl(videoUrl);
            play(source);
        }
    }

    /** The ad's tab shows again. */
    void onShow() {
        resume();
    }

    /** Another tab shows. */
    void onHide() {
        pause();
    }
}
