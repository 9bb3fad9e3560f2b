/*
 * Wraps message dispatch for a PersonCenterHandler: the message is first recorded through the
 * registry's holder when one exists, then handed to dispatchMessageInternal.
 */
package com.renvelix.main.pc;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.LogRegistry;
import funu.GameHandlerHolder;

class MessageDispatcher {
    static void dispatchMessage(PersonCenterHandler personCenterHandler, Message message) {
        GameHandlerHolder container = LogRegistry.getInstance().getHolder();
        // Only messages handled on the main thread are reported
        if (container != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            container.record(EventMapper.map(message));
        }
        // Runs on every thread, even when recording was skipped.
        personCenterHandler.dispatchMessageInternal(message);
    }
}
