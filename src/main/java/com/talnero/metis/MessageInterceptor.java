package com.talnero.metis;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageInterceptor {
    // Lets the registered holder see matching messages before the callback processes the original one.
    static boolean intercept(CollectorCallback collectorCallback, Message message) {
        boolean handled;
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        // As with the other handler hooks, only a message handled on the main thread is recorded.
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(message));
        }
        // The callback always runs, whether or not the holder recorded anything, so interception
        // never drops a message.
        handled = collectorCallback.processMessage(message);
        return handled;
    }
}
