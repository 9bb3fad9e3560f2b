package com.talnero.listplayer;

import android.view.View;

/**
 * A list row that the list's player plays in: the player sits over the row's anchor view and tells
 * the row when playback starts, how it progresses and each change of the player's state.
 */
public interface PlayerItem {
    View getVideoAnchorView();

    void onPlayStarted();

    void onProgressUpdate(long position, long duration);

    void onVideoPlayerStateChanged(int state);
}
