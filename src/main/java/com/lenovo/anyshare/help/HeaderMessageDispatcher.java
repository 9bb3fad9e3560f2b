package com.lenovo.anyshare.help;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

/**
 * Hooks every message of the header's reset handler so the monitor can see it.
 */
class HeaderMessageDispatcher {
    // Reports messages handled on the main thread to the monitor, then dispatches normally.
    static void dispatch(HeaderResetHandler headerResetHandler, Message message) {
        GameHandlerHolder gameHandlerHolder = LogRegistry.getInstance().getHolder();
        // Records only when a holder exists and this is the main thread; otherwise it goes
        // straight to normal dispatch.
        if (!(gameHandlerHolder == null || Looper.getMainLooper().getThread() != Thread.currentThread())) {
            gameHandlerHolder.record(EventMapper.map(message));
        }
        // Always runs, so handleMessage is reached whether or not the message was recorded.
        headerResetHandler.callSuperDispatch(message);
    }
}
