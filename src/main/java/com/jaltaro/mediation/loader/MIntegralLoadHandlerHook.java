/*
 * Sits in front of every dispatch of the native load handler: with a registered holder on the main
 * thread, it records the mapped message first, then always hands it on.
 */
package com.jaltaro.mediation.loader;

import android.os.Looper;
import android.os.Message;

import funu.GameHandlerHolder;
import funu.LogRegistry;
import funu.EventMapper;

@SuppressWarnings("all")
class MIntegralLoadHandlerHook {

    private MIntegralLoadHandlerHook() {
    }

    static void dispatch(MIntegralAdLoader.MIntegralLoadHandler handler, Message msg) {
        GameHandlerHolder hook = LogRegistry.getInstance().getHolder();
        if (hook != null) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                hook.record(EventMapper.map(msg));
            }
        }
        // Always reached, so recording never blocks handleMessage.
        handler.dispatchDirect(msg);
    }
}
