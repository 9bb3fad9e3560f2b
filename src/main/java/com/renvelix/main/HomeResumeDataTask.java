/*
 * Loads a fragment's resume data in execute and, in callback, passes it to doInitOnResumeUI. The
 * callback relies on execute having stored the map, and it does nothing when the map is null,
 * whatever the exception.
 */
package com.renvelix.main;

import funu.TaskExecutor;

import java.util.Map;

public final class HomeResumeDataTask extends TaskExecutor.Task {
    final BaseHomeFragment fragment;
    private Map<String, ? extends Object> resumeData;

    HomeResumeDataTask(BaseHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception e) {
        if(this.resumeData != null) {
            this.fragment.doInitOnResumeUI(this.resumeData);
        }
    }

    @Override
    public void execute() {
        this.resumeData = this.fragment.doInitOnResumeBackground();
    }
}
