package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher10 {
    static void dispatch(FeedHandler feedHandler, Message message) {
        GameHandlerHolder handlerHolder = LogRegistry.getInstance().getHandlerHolder();
        // The observer sees the message only on the main thread. feedHandler always handles it.
        if (handlerHolder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handlerHolder.onMessage(EventMapper.fromMessage(message));
        }
        feedHandler.handle(message);
    }
}
