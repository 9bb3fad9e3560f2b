/*
 * Sends a message through the TrackedHandler. It first records a mapped event with the registry's
 * holder, but only when a holder exists and the caller is on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher2 {

    static void dispatchMessage(TrackedHandler dispatcher, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
        dispatcher.dispatch(msg);
    }
}
