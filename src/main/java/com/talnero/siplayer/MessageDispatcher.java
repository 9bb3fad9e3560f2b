package com.talnero.siplayer;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

/**
 * Dispatches a {@link WeakHandler}'s message; on the main thread the registered holder records it
 * first, as the app's other handler hooks do.
 */
final class MessageDispatcher {
    private MessageDispatcher() {
    }

    static void dispatch(WeakHandler<?> handler, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
        handler.dispatchMessageDirect(msg);
    }
}
