/*
 * Before a message reaches the handler's superclass dispatch, records its mapped form through the
 * registry's holder, but only when a holder exists and the call runs on the main thread.
 */
package com.torlabex.comment.ui;

import android.os.Looper;
import android.os.Message;

import funu.GameHandlerHolder;
import funu.LogRegistry;
import funu.EventMapper;

class MessageDispatcher {

    static void dispatchMessage(EmojiViewPagerAdapter.RepeatDeleteHandler handler, Message message) {
        GameHandlerHolder bridge = LogRegistry.getInstance().getHolder();
        if (bridge != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            bridge.record(EventMapper.map(message));
        }
        handler.dispatchMessageSuper(message);
    }
}
