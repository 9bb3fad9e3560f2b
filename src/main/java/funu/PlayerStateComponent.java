package funu;

import android.view.View;

/**
 * The layer a player view lays over its video to show the playback state (loading, error, end);
 * the player view tells it each state change.
 */
public interface PlayerStateComponent {
    View getView();

    void onPlayerStateChanged(int state);
}
