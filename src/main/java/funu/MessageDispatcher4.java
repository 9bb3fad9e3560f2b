/*
 * Dispatches a message, first recording a mapped form of it when a holder is registered and the
 * call is on the main thread; the handler dispatches in every case.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher4 {
    static void dispatchMessage(MessageHooks.Dispatcher handler, Message message) {
        GameHandlerHolder callback = LogRegistry.getInstance().getHolder();
        if (callback != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            callback.record(EventMapper.map(message));
        }
        handler.dispatch(message);
    }
}
