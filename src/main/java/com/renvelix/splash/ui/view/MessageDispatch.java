/*
 * Intercepts the countdown handler's dispatch. When a holder is registered and the call is on the
 * main thread, the message is mapped and recorded first. Either way it is then passed on to normal
 * dispatch.
 */
package com.renvelix.splash.ui.view;

import android.os.Looper;
import android.os.Message;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

class MessageDispatch {
    static void dispatch(CountdownHandler countdownHandler, Message msg) {
        // 主线程上先上报消息，再正常分发
        GameHandlerHolder container = LogRegistry.getInstance().getHolder();
        if (container != null) {
            boolean areas = Looper.getMainLooper().getThread() == Thread.currentThread();
            if (areas) {
                container.record(EventMapper.map(msg));
            }
        }
        // Reached whether or not recording happened, so a missing holder never blocks delivery.
        countdownHandler.dispatchDirect(msg);
    }
}
