/*
 * Logs each handler message before it runs, and only when LogRegistry holds a GameHandlerHolder
 * and the call is on the main thread.
 */
package com.talnero.ads.sharemob.views;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageDispatcher {
    static void deliver(AdMessageHandler handler, Message message) {
        GameHandlerHolder applogs = LogRegistry.getInstance().getHolder();
        if (applogs != null) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                applogs.record(EventMapper.map(message));
            }
        }
        // Runs whether or not logging happened; calling dispatchMessage here instead would route
        // back into deliver.
        handler.dispatchDirect(message);
    }
}
