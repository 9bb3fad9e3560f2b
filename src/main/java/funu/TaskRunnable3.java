/*
 * Runs a background task taken from a holder, then hands the holder to a shared handler as message
 * 1, unless the task was cancelled before or during its run.
 */
package funu;

import android.os.Message;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ObjectHolder;
import com.talnero.core.stats.StatsReporter;

class TaskRunnable3 implements Runnable {
    final ObjectHolder task;
    final ParamsInit owner;

    TaskRunnable3(ParamsInit owner, ObjectHolder holder) {
        this.owner = owner;
        this.task = holder;
    }

    @Override
    public void run() {
        TaskScheduler.BackgroundTask backgroundTask = (TaskScheduler.BackgroundTask) this.task.getValue();
        if (!backgroundTask.isCancelled()) {
            try {
                backgroundTask.execute();
            } catch (Exception e) {
                backgroundTask.mError = e;
                Logger.logError("TaskHelper", e.toString(), e);
                if (Logger.debugEnabled) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                backgroundTask.mError = new RuntimeException(th);
                StatsReporter.reportError(AppContext.getContext(), th);
                Logger.logThrowable("TaskHelper", th);
            }
            if (!backgroundTask.isCancelled()) {
                Message message = ParamsInit.handler.obtainMessage(1, this.task);
                // needDoneAtOnce jumps the handler queue, so completion is handled before messages
                // already pending.
                if (backgroundTask.needDoneAtOnce()) {
                    ParamsInit.handler.sendMessageAtFrontOfQueue(message);
                } else {
                    ParamsInit.handler.sendMessage(message);
                }
            }
        }
    }
}
