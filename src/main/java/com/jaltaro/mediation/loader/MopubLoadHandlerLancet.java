/*
 * Passes each MopubLoadHandler message to a recording step, then dispatches it as usual.
 */
package com.jaltaro.mediation.loader;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MopubLoadHandlerLancet {
    private MopubLoadHandlerLancet() {
    }

    static void dispatch(MoPubAdLoader.MopubLoadHandler handler, Message msg) {
        GameHandlerHolder handlerHolder = LogRegistry.getInstance().getHolder();
        // Records only when a holder exists and the call is on the main looper's thread.
        if (handlerHolder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handlerHolder.record(EventMapper.map(msg));
        }
        // Always runs, so handleMessage is reached whether or not the message was recorded.
        handler.superDispatchMessage(msg);
    }
}
