package com.talnero.siplayer;

import android.view.MotionEvent;

/**
 * A pluggable part of a player that also handles typed requests through
 * PlayerRequest.MessageHandler.
 */
public interface PlayerComponent extends PlayerRequest.MessageHandler {

    /**
     * Attaches the component to a controller.
     */
    void attach(PlayerController controller);

    /**
     * Detaches the component.
     */
    void detach();

    /**
     * Dispatches a touch event to the component.
     */
    boolean onTouch(MotionEvent event);

    /**
     * Dispatches a message to the component.
     */
    void onEvent(int type, Object message);
}
