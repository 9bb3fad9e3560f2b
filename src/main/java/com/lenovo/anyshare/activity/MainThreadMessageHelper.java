package com.lenovo.anyshare.activity;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MainThreadMessageHelper {

    // Reports the message when dispatched on the main thread, then hands it to the handler
    static void dispatch(final ClickResetHandler handler, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        // Reporting needs a registered holder and the main thread; dispatch happens either way.
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
        // Calls Handler.dispatchMessage directly. Calling handler.dispatchMessage instead would
        // re-enter this helper and recurse.
        handler.dispatchToSuper(msg);
    }
}
