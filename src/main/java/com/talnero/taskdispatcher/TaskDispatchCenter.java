package com.talnero.taskdispatcher;

import android.os.Handler;
import android.os.Looper;

import com.talnero.taskdispatcher.task.impl.Task2;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs main-thread tasks one at a time, in the order they were handed in. Tasks queue up here and
 * run either when the main looper reaches them or when the dispatching main thread drains the
 * queue while it waits.
 */
public class TaskDispatchCenter {
    private static final ConcurrentLinkedQueue<Task2> sQueue = new ConcurrentLinkedQueue<>();
    private static volatile Handler sHandler;
    private static final Runnable sDrain = TaskDispatchCenter::drain;

    public static void dispatchAll(List<Task2> tasks) {
        for (Task2 task : tasks) {
            dispatch(task);
        }
    }

    public static void dispatch(Task2 task) {
        sQueue.add(task);
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(sDrain);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the queued tasks on the calling thread, which must be the main thread. Returns whether
     * any ran.
     */
    public static boolean drain() {
        boolean ran = false;
        Task2 task;
        while ((task = sQueue.poll()) != null) {
            ExecutorProvider.getInstance().runAndFinish(task);
            ran = true;
        }
        return ran;
    }
}
