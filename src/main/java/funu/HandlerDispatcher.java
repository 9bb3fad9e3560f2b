package funu;

import android.os.Looper;
import android.os.Message;

/**
 * The task callback handlers' dispatch hook: a message that runs on the main thread is recorded
 * with the registered monitor, then the handler's own dispatch runs, on every thread.
 */
class HandlerDispatcher {
    static void dispatch(CallbackHandler handler, Message msg) {
        recordOnMainThread(msg);
        handler.dispatchDirect(msg);
    }

    static void dispatch(CallbackHandler2 handler, Message msg) {
        recordOnMainThread(msg);
        handler.dispatchToSuper(msg);
    }

    private static void recordOnMainThread(Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
    }
}
