/*
 * Hands a message to its handler, first recording a mapped event for it when a holder is
 * registered and the call runs on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher11 {
    MessageDispatcher11() {
    }

    static void dispatchMessage(MainHandlerHost.MessageHandler messageHandler, Message msg) {
        GameHandlerHolder handler = LogRegistry.getInstance().getHolder();
        // With no holder, or off the main thread, the message is still dispatched but nothing is
        // recorded.
        if (handler != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handler.record(EventMapper.map(msg));
        }
        messageHandler.dispatch(msg);
    }
}
