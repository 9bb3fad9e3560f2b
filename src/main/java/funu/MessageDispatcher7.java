package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher7 {
    /**
     * The holder sees the message only on the main thread; the message is always dispatched.
     */
    static void dispatchMessage(CpiDownloadMonitor.CpiHandler handler, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
        handler.dispatchToSuper(msg);
    }
}
