package com.talnero.metis;

import android.os.Message;

import funu.EventFilter;
import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageInterceptor {
    // Lets the registered holder see matching messages before the callback processes the original one.
    static boolean intercept(CollectorCallback collectorCallback, Message message) {
        boolean handled;
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        // EventMapper.map runs twice for a matching message, once for the filter and once for the
        // record, so each call gets its own mapped value.
        if (holder != null && EventMapper.matches(message) && EventFilter.accept(EventMapper.map(message))) {
            holder.record(EventMapper.map(message));
        }
        // The callback always runs, whether or not the holder recorded anything, so interception
        // never drops a message.
        handled = collectorCallback.processMessage(message);
        return handled;
    }
}
