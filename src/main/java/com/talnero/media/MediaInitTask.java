/*
 * Prepares media lookup in the background when storage permission is granted: it loads the lookup
 * owner, initializes the finder, and reports the elapsed time to MediaRegistry listeners.
 */
package com.talnero.media;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Stopwatch;
import com.talnero.core.utils.permission.PermissionHelper;

import funu.MediaRegistry;
import funu.TaskExecutor;

class MediaInitTask extends TaskExecutor.AsyncTaskBody {

    final MediaManager manager;

    MediaInitTask(MediaManager mm, String name) {
        super(name);
        this.manager = mm;
    }

    @Override
    public void execute() {
        try {
            // Without permission it returns quietly; nothing is loaded and no listener is told.
            if (!PermissionHelper.hasStoragePermission(AppContext.get())) {
                return;
            }

            Stopwatch stats = new Stopwatch();
            stats.start();
            manager.lookup.load();
            manager.finder.init();
            MediaRegistry.notifyListeners("local provider init delta:" + stats.elapsed());

        } catch (Exception e) {
            Logger.d("Media.Provider", "init failed!", e);
        }
    }
}
