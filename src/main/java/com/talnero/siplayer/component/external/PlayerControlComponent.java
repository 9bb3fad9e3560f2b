package com.talnero.siplayer.component.external;

import com.talnero.siplayer.VideoPlayerView;

/**
 * The control layer of a {@link VideoPlayerView}: it takes the player's control events (a pause
 * from
 * the list, a tap) and, on refresh, brings what it shows in line with the player's state.
 */
public class PlayerControlComponent {

    /** What the player tells its listeners: each state change and the progress while playing. */
    public interface PlayerEventListener {
        void onPlayerStateChanged(int state);

        void onProgressUpdate(long position, long duration);
    }

    private final VideoPlayerView playerView;
    private int lastEvent;
    private boolean showingPlay;
    private int pendingSourceType;
    private String pendingSourceId;
    private int sourceType;
    private String sourceId;

    public PlayerControlComponent(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    /** Takes a control event; the controls follow it on the next refresh. */
    public void handleEvent(int event) {
        lastEvent = event;
    }

    /** The play control shows whenever the player is not playing. */
    public void refresh() {
        showingPlay = playerView.getPlaybackState() != VideoPlayerView.STATE_PLAYING;
    }

    /** Where the played videos come from (4: a home channel), taken on the next apply. */
    public void setSourceType(int type) {
        pendingSourceType = type;
    }

    /** The id of the list the videos come from, such as the home channel's id. */
    public void setSourceId(String id) {
        pendingSourceId = id;
    }

    /** Makes the source set since the last apply the player's current one. */
    public void apply() {
        sourceType = pendingSourceType;
        sourceId = pendingSourceId;
    }
}
