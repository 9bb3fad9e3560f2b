/*
 * Posted by CommonMainTask to the IO executor. It loads android.os.AsyncTask, sets up the async
 * bootstrap and the logger prefix, then calls initPostLaunch.
 */
package com.renvelix.app.launch.task.oncreate;

import com.talnero.core.Logger;

import funu.AsyncBootstrap;

class AsyncTaskPreloadRunnable implements Runnable {
    final CommonMainTask mainTask;

    AsyncTaskPreloadRunnable(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public void run() {
        try {
            // Class.forName initializes the class on this worker thread; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable th) {
        }

        AsyncBootstrap.init();
        Logger.setPrefix("AS.");
        mainTask.initPostLaunch();
    }
}
