package com.talnero.taskdispatcher.task.impl;

/**
 * A launch task that runs on the IO executor while the dispatching thread waits for it, unless
 * the subclass turns needWait off.
 */
public abstract class AsyncWaitTask extends AsyncTaskJob {
    @Override
    public boolean needWait() {
        return true;
    }
}
