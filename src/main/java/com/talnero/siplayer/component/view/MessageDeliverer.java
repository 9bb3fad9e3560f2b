/*
 * Intercepts each message of a GestureTipHandler. On the main thread, and only when LogRegistry
 * holds a GameHandlerHolder, a mapped form of the message is recorded first; dispatch then
 * proceeds in every case.
 */
package com.talnero.siplayer.component.view;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageDeliverer {
    static void deliver(GestureTipHandler handler, Message message) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(message));
        }
        handler.dispatchDirect(message);
    }
}
