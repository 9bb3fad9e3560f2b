/*
 * Loads a fragment's create and resume data in execute and, in callback, feeds the one merged map
 * to both UI init steps, create first.
 */
package com.renvelix.main;

import funu.TaskExecutor;

import java.util.Map;

public final class HomeDataLoadTask extends TaskExecutor.Task {
    final BaseHomeFragment fragment;
    private Map<String, Object> initData;

    HomeDataLoadTask(BaseHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void callback(Exception e) {
        Map<String, Object> data = this.initData;
        if(data != null) {
            this.fragment.doInitOnCreateUI(data);
            this.fragment.doInitOnResumeUI(data);
        }
    }

    @Override
    public void execute() {
        this.initData = this.fragment.doInitOnCreateBackground();
        Map<String, Object> data = this.initData;
        if(data != null) {
            // putAll lets resume values replace create values that share a key.
            data.putAll(this.fragment.doInitOnResumeBackground());
        }
    }
}
