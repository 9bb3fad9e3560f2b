/*
 * Passes each message to the feed handler, first recording a mapped event with the registry's
 * holder when one exists and the call runs on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher10 {
    static void dispatch(FeedHandler feedHandler, Message message) {
        GameHandlerHolder handlerHolder = LogRegistry.getInstance().getHolder();
        if (handlerHolder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handlerHolder.record(EventMapper.map(message));
        }
        feedHandler.handle(message);
    }
}
