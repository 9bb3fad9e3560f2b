/*
 * One-shot request from a component class to a Dispatcher. The caller sets the type and data, then
 * calls submit, which marks the request started and hands it to the dispatcher; after that, type
 * and data can no longer be set. The handling side calls complete, which records success and wakes
 * any threads waiting on the request's monitor.
 */
package com.talnero.siplayer;

import com.talnero.siplayer.player.base.PlayerException;

import funu.Assertions2;

public final class PlayerRequest {

    /**
     * A dispatcher which will receive and handle a {@link PlayerRequest}.
     */
    public interface Dispatcher {
        void dispatch(PlayerRequest request);
    }

    /**
     * A message handler which can receive a request.
     */
    public interface MessageHandler {
        void handleMessage(int messageType, Object message) throws PlayerException;
    }

    private final Dispatcher dispatcher;
    private final Class<? extends PlayerComponent> playerClass;

    private int type;
    private Object data;
    /**
     * Guards the builder: setType, setData and submit each assert that this is still false, so a
     * request can be submitted only once.
     */
    private boolean started;
    private boolean signaled;
    private boolean done;
    private boolean pending;
    private boolean success;

    public PlayerRequest(Dispatcher dispatcher, Class<? extends PlayerComponent> playerClass) {
        this.dispatcher = dispatcher;
        this.playerClass = playerClass;
        pending = true;
    }

    public PlayerRequest setType(int type) {
        Assertions2.check(!started);
        this.type = type;
        return this;
    }

    public Class<? extends PlayerComponent> getPlayerClass() {
        return playerClass;
    }

    /**
     * Returns the message type.
     */
    public int getType() {
        return type;
    }

    public synchronized boolean isDone() {
        return done;
    }

    /**
     * Marks the request as started and hands it to the dispatcher.
     */
    public PlayerRequest submit() {
        Assertions2.check(!started);
        started = true;
        dispatcher.dispatch(this);
        return this;
    }

    public PlayerRequest setData(Object data) {
        Assertions2.check(!started);
        this.data = data;
        return this;
    }


    public Object getData() {
        return data;
    }

    /**
     * Success is OR-ed in, so once any call reports true it stays true; for example,
     * complete(true) followed by complete(false) leaves success true.
     */
    public synchronized void complete(boolean success) {
        this.success |= success;
        signaled = true;
        notifyAll();
    }
}
