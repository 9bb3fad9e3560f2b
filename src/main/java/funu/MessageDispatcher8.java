/*
 * Passes a message to its handler. When the registry has a holder and the call runs on the main
 * thread, a mapped event is recorded first.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher8 {
    static void dispatch(GameHandlerHolder.Callback handler, Message message) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(message));
        }
        handler.handleMessage(message);
    }
}
