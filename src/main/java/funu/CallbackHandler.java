/*
 * Main-thread handler that delivers a finished TaskExecutor.Task to its callback. A message with
 * what 1 carries the task in an ObjectHolder; the holder is released, cancelled tasks are dropped,
 * and callback receives the task's stored error, or null. Every dispatch is routed through
 * HandlerDispatcher, and dispatchDirect exposes the default Handler dispatch.
 */
package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ObjectHolder;
import com.talnero.core.stats.StatsReporter;

final class CallbackHandler extends Handler {
    CallbackHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);

            return;
        }

        ObjectHolder future = (ObjectHolder) msg.obj;
        TaskExecutor.Task task = (TaskExecutor.Task) future.getValue();
        // The holder is released right after its value is read, so it is freed even when the task
        // turns out to be cancelled.
        future.release();

        if (task.isCancelled()) {
            return;
        }

        // Exceptions from the callback are logged as warnings, other throwables are reported to
        // stats and logged as errors; neither reaches the looper.
        try {
            task.callback(task.mError);
        } catch (Exception e) {
            Logger.warn("TaskHelper", e.toString(), e);

            if (Logger.debug) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            StatsReporter.onError(AppContext.get(), t);

            Logger.error("TaskHelper", t);
        }
    }

    final void dispatchDirect(final Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        HandlerDispatcher.dispatch(this, msg);
    }
}
