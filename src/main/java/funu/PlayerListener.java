/*
 * Callbacks a video player sends to its host about buffering, playback state, progress, errors and
 * resolution changes, plus a request to insert its view.
 */
package funu;

import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.player.base.PlayerException;

public interface PlayerListener {

    void notifyPlayerBuffering();

    void notifyPlayerComplete();

    void notifyPlayerError(PlayerException exception);

    void notifyPlayerPaused();

    void notifyPlayerPlaying();

    void notifyPlayerProgress(long position, long buffered, long duration);

    boolean insertVideoView(PlayerContainerView playerContainerView);

    void notifyPlayerStopped();

    /**
     * Both resolution callbacks carry a success flag together with the resolution string.
     */
    void notifySwitchResolution(boolean success, String resolution);

    void notifyUpdateResolution(boolean success, String resolution);
}
