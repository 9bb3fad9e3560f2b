package com.talnero.taskdispatcher.task.impl;

/**
 * A launch task that runs on the IO executor.
 */
public abstract class AsyncTaskJob extends Task2 {
    @Override
    public boolean runOnMainThread() {
        return false;
    }
}
