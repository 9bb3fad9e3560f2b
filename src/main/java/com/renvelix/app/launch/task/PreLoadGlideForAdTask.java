/*
 * Warms up ad item image loading with a Glide request manager for the task context. It returns
 * priority 5, while several other tasks here return -5.
 */
package com.renvelix.app.launch.task;

import com.talnero.ads.utils.AdItemUtils;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

public class PreLoadGlideForAdTask extends AsyncTaskJob {

    @Override
    public void run() {
        AdItemUtils.warmUp(com.bumptech.glide.Glide.with(context));
    }

    @Override
    public int priority() {
        return 5;
    }
}
