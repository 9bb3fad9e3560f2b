/*
 * Forwards a message to its callback. First, if the registry has a holder and the call is on the
 * main thread, it records a mapped form of the message.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher9 {
    static void dispatchMessage(HookedHandler.Callback callback, Message message) {
        GameHandlerHolder h = LogRegistry.getInstance().getHolder();
        if (h != null) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                h.record(EventMapper.map(message));
            }
        }
        callback.handleMessage(message);
    }
}
