/*
 * Background task that asks the manager's finder to check the media library; MediaManager submits
 * one for each change notification.
 */
package com.talnero.media;

import funu.TaskExecutor;

class MediaCheckTask extends TaskExecutor.AsyncTaskBody {

    final MediaManager manager;

    MediaCheckTask(MediaManager mm, String name) {
        super(name);
        this.manager = mm;
    }

    @Override
    public void execute() {
        manager.finder.checkLibrary();
    }
}
