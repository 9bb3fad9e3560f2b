package funu;

import com.talnero.taskdispatcher.task.impl.Task2;

/**
 * Runs one task that TaskDispatcher handed to the shared pool, on the pool's thread.
 */
final class DispatchRunnable implements Runnable {
    final TaskDispatcher dispatcher;
    final Task2 task;

    DispatchRunnable(TaskDispatcher dispatcher, Task2 task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
        task.notifyFinished();
        DispatchLog.logInfo("%s ran %d ms", task.getClass().getSimpleName(), task.getRunTime());
    }
}
