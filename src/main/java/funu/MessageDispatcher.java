/*
 * Passes each message to its handler. It first records a mapped event with the registered
 * GameHandlerHolder, but only when a holder exists and the call is on the main thread.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher {

    static void dispatch(HandlerWrapper.MessageHandler handler, Message msg) {
        GameHandlerHolder gameHandlerHolder = LogRegistry.getInstance().getHolder();
        if (gameHandlerHolder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            gameHandlerHolder.record(EventMapper.map(msg));
        }
        handler.handleMessage(msg);

    }

}
