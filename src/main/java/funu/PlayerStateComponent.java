package funu;

import android.view.View;

import com.talnero.siplayer.VideoPlayerView;

/**
 * The layer a player view lays over its video to show the playback state (loading, error, end);
 * it is attached to the player view, listens to it, and hears the player's events.
 */
public interface PlayerStateComponent {
    View getView();

    void attach(VideoPlayerView player);

    void onPlayEvent(int event, Object extra);
}
