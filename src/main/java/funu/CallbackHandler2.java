/*
 * Handler on a given looper that runs the completion callback of a task carried by a message whose
 * what is 1. Every other message goes to the base Handler.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.ads.ContextHolder;
import com.talnero.core.lang.ObjectHolder;

final class CallbackHandler2 extends Handler {
    CallbackHandler2(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
        } else {
            ObjectHolder holder = (ObjectHolder) message.obj;
            TaskBase.Task task = (TaskBase.Task) holder.getValue();
            // The holder is released as soon as its task is read, and the local variable keeps the
            // task reachable.
            holder.release();
            if (!task.isCancelled()) {
                try {
                    task.callback(task.mError);
                } catch (Exception e) {
                    AppLogger.d("TaskHelper", e.toString(), e);
                } catch (Throwable e) {
                    AdEventTracker.logException(ContextHolder.getContext(), e);
                    AppLogger.logError("TaskHelper", e);
                }
            }
        }
    }

    /**
     * Because dispatchMessage is overridden to go through HandlerDispatcher, this method is the
     * only way to run Handler's own dispatch.
     */
    final void dispatchToSuper(Message message) {
        super.dispatchMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        HandlerDispatcher.dispatch(this, message);
    }
}
