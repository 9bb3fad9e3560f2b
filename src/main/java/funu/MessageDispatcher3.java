/*
 * Dispatches a message through its handler, first recording a mapped form of it when a holder
 * exists and the call runs on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher3 {
    static void dispatch(MessageHandler messageHandler, Message message) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(message));
        }
        messageHandler.dispatchMessageDirect(message);
    }
}
