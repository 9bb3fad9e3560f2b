package com.talnero.siplayer;

import android.content.Context;

/** A player view that plays one source at a time, as the feed's list player uses it. */
public class SinglePlayerVideoView extends VideoPlayerView {
    public SinglePlayerVideoView(Context context) {
        super(context);
    }
}
