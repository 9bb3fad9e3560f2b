package com.talnero.siplayer.component.external;

import android.view.MotionEvent;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.player.base.PlayerException;

/**
 * A layer of a player's UI (its state views, its controls) that a player container lays over the
 * video: it is attached to the player, hears the player's events and typed messages, and is
 * detached when the player lets it go.
 */
public interface PlayerUIComponent {
    /** Hears what the user does on the component. */
    interface Listener {
        boolean isEnabled();
    }

    void attach(VideoPlayerView player);

    void detach();

    void addListener(Listener listener);

    /** A player event, such as a new item (1011) or a stop (1041). */
    void handlePlayEvent(int event, Object extra);

    /** A typed request to the component, such as a state to show. */
    void handleMessage(int message, Object extra) throws PlayerException;

    boolean handleTouchEvent(MotionEvent event);

    boolean isStateViewShown(int controlAreaId);
}
