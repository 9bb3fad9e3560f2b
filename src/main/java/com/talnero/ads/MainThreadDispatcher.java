/*
 * Passes a message to the load handler. When a holder is registered and the call runs on the main
 * thread, it first records the mapped event; otherwise the message is only dispatched.
 */
package com.talnero.ads;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.LogRegistry;
import funu.GameHandlerHolder;

class MainThreadDispatcher {
    static void dispatchMessage(AdLoadManager.LoadHandler handler, Message m) {
        GameHandlerHolder h = LogRegistry.getInstance().getHolder();
        if (h != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            h.record(EventMapper.map(m));
        }

        handler.dispatchMessage(m);
    }
}
