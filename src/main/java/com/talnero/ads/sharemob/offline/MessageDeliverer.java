package com.talnero.ads.sharemob.offline;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageDeliverer {
    // Reports messages handled on the main thread to the monitor, then passes them on to the callback.
    static void deliverMessage(final OfflineActionRouter.MessageCallback callback, final Message message) {
        final GameHandlerHolder handler = LogRegistry.getInstance().getHolder();
        // Off the main thread, or with no monitor, nothing is recorded, but the callback still
        // always runs.
        if (null != handler && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handler.record(EventMapper.map(message));
        }
        callback.onMessage(message);
    }
}
