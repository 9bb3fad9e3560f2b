/*
 * Main-thread Handler that forwards each message to a receiver held only through a weak reference,
 * so queued messages do not keep the receiver alive.
 */
package com.talnero.siplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends MessageReceiver> extends Handler {
    private WeakReference<T> targetRef;

    public WeakHandler(T target) {
        super(Looper.getMainLooper());
        targetRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once the receiver has been garbage-collected, the message is dropped without error.
        T receiver = targetRef.get();
        if (receiver != null) {
            receiver.handleMessage(msg);
        }
    }

    /**
     * Exposes the stock Handler dispatch, because the override below sends every message to
     * MessageDispatcher instead.
     */
    final void dispatchMessageDirect(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher.dispatch(this, msg);
    }

}
