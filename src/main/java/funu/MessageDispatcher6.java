/*
 * Records each message, mapped by EventMapper, with the registered holder when running on the main
 * thread, then always dispatches it.
 */
package funu;

import android.os.Looper;
import android.os.Message;

class MessageDispatcher6 {
    static void dispatchMessage(ToastUtil.HandlerProxy dispatcher, Message msg) {
        GameHandlerHolder holder = LogRegistry.getInstance().getHolder();
        if (holder != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            holder.record(EventMapper.map(msg));
        }
        dispatcher.dispatch(msg);
    }
}
