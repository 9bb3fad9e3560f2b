/*
 * Intercepts message dispatch for HelpMainMessageHandler. It records a mapped copy of each message
 * when a monitor holder exists, then lets the handler process the message as usual.
 */
package com.lenovo.anyshare.help;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class HelpMainMessageDispatcher {
    // Reports messages handled on the main thread to the monitor, then dispatches normally.
    static void dispatch(HelpMainMessageHandler helpMainMessageHandler, Message message) {
        GameHandlerHolder gameHandlerHolder = LogRegistry.getInstance().getHolder();
        // Recording happens only when the holder is non-null and the current thread is the main
        // looper's thread.
        if (!(gameHandlerHolder == null || Looper.getMainLooper().getThread() != Thread.currentThread())) {
            gameHandlerHolder.record(EventMapper.map(message));
        }
        // Dispatch proceeds whether or not the message was recorded.
        helpMainMessageHandler.callSuperDispatch(message);
    }
}
