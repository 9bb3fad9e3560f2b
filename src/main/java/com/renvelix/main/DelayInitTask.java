/*
 * Background task whose execute calls doDelayInitOnBackground on the fragment it was built with;
 * its name goes to the base task.
 */
package com.renvelix.main;

import funu.TaskExecutor;

public final class DelayInitTask extends TaskExecutor.BackgroundTask {
    final BaseHomeFragment fragment;

    DelayInitTask(BaseHomeFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.doDelayInitOnBackground();
    }
}
