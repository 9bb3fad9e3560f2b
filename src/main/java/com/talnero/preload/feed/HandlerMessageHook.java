package com.talnero.preload.feed;

import android.os.Looper;
import android.os.Message;

import funu.LooperMonitor;
import funu.MessageDescriber;
import funu.MessageListener;

class HandlerMessageHook {

    // Reports messages handled on the main thread to the monitor before dispatching them.
    static void dispatchWithReport(PreloadHandler handler, Message msg) {
        // Reporting happens only for messages handled on the main thread while a monitor listener
        // is registered; the message is dispatched either way.
        MessageListener threadMonitor = LooperMonitor.getInstance().getListener();
        if (threadMonitor != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            threadMonitor.onDispatch(MessageDescriber.describe(msg));
        }
        handler.dispatchMessageToSuper(msg);
    }
}
