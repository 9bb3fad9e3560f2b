package com.talnero.taskdispatcher.task.impl;

/**
 * A launch task that runs on the main thread. By default the dispatcher's start() returns only
 * after it has run.
 */
public abstract class MainThreadTask extends Task2 {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean needWait() {
        return true;
    }

    @Override
    public int threadPriority() {
        return android.os.Process.THREAD_PRIORITY_DEFAULT;
    }
}
