package com.talnero.taskdispatcher.task.impl;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import funu.ActionRunnable;

/**
 * A launch task. The dispatcher hands it the application context and runs it once every task that
 * dependsOn names has finished, on the main thread or on the IO executor as its subclass asks, at
 * the thread priority it asks for. It records how long it waited, ran and used the CPU.
 */
public abstract class Task2 implements ActionRunnable {
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISHED = 4;

    /** Runs on an executor thread. */
    public static final int MODE_ASYNC = 1;
    /** Runs on the main thread, through TaskDispatchCenter. */
    public static final int MODE_MAIN = 2;

    protected Context context;
    private volatile int state = STATE_IDLE;
    private final List<Task2> dependants = new ArrayList<>();
    private int pendingDependencies;
    private final CountDownLatch finishLatch = new CountDownLatch(1);
    private long dispatchTime;
    private long waitTime;
    private long runTime;
    private long cpuTime;

    /**
     * The task classes that must finish first. Classes that were never added to the dispatcher are
     * ignored.
     */
    public List<Class<? extends ActionRunnable>> dependsOn() {
        return null;
    }

    /**
     * Lower runs first among tasks that are ready together.
     */
    public int priority() {
        return 0;
    }

    public int threadPriority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    /**
     * True when the dispatcher's start() must not return before this task has finished.
     */
    public boolean needWait() {
        return false;
    }

    public abstract boolean runOnMainThread();

    public int getDispatchMode() {
        return runOnMainThread() ? MODE_MAIN : MODE_ASYNC;
    }

    public int getPriority() {
        return priority();
    }

    public int getState() {
        return state;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public long getRunTime() {
        return runTime;
    }

    public long getCpuTime() {
        return cpuTime;
    }

    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    /**
     * Waits up to timeoutMillis for the task to finish; returns whether it did.
     */
    public boolean awaitFinish(long timeoutMillis) {
        try {
            return finishLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Registers dependant to be released when this task finishes. Returns false, registering
     * nothing, when this task has already finished.
     */
    public synchronized boolean addDependant(Task2 dependant) {
        if (state == STATE_FINISHED) {
            return false;
        }
        dependants.add(dependant);
        synchronized (dependant) {
            dependant.pendingDependencies++;
        }
        return true;
    }

    public synchronized boolean hasPendingDependencies() {
        return pendingDependencies > 0;
    }

    /**
     * Returns true when this was the last dependency that the task waited for.
     */
    public synchronized boolean releaseDependency() {
        return --pendingDependencies == 0;
    }

    public void markDispatched() {
        state = STATE_WAITING;
        dispatchTime = SystemClock.elapsedRealtime();
    }

    /**
     * Runs the task at its thread priority and times it. A task that throws still counts as run.
     */
    public void execute() {
        if (state == STATE_FINISHED) {
            return;
        }
        state = STATE_RUNNING;
        long start = SystemClock.elapsedRealtime();
        long cpuStart = SystemClock.currentThreadTimeMillis();
        waitTime = dispatchTime == 0 ? 0 : start - dispatchTime;
        int oldPriority = Process.getThreadPriority(Process.myTid());
        try {
            Process.setThreadPriority(threadPriority());
            run();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            Process.setThreadPriority(oldPriority);
            runTime = SystemClock.elapsedRealtime() - start;
            cpuTime = SystemClock.currentThreadTimeMillis() - cpuStart;
        }
    }

    /**
     * Marks the task finished and returns the tasks that waited for it; the caller dispatches
     * those whose last dependency this was.
     */
    public List<Task2> notifyFinished() {
        List<Task2> released;
        synchronized (this) {
            if (state == STATE_FINISHED) {
                return new ArrayList<>();
            }
            state = STATE_FINISHED;
            released = new ArrayList<>(dependants);
            dependants.clear();
        }
        finishLatch.countDown();
        return released;
    }
}
