package com.talnero.preload.feed;

import android.os.Looper;
import android.os.Message;
import funu.LogRegistry;
import funu.EventMapper;
import funu.GameHandlerHolder;


class HandlerMessageHook {

    // Reports messages handled on the main thread to the monitor before dispatching them.
    static void dispatchWithReport(PreloadHandler handler, Message msg) {
        // Reporting happens only for messages handled on the main thread while a monitor listener
        // is registered; the message is dispatched either way.
        GameHandlerHolder threadMonitor = LogRegistry.getInstance().getHolder();
        if (threadMonitor != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            threadMonitor.record(EventMapper.map(msg));
        }
        handler.dispatchMessageToSuper(msg);
    }
}
