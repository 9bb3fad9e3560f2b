/*
 * Task that asks NetworkStateUtils for connectivity and runs DownloadChecker.check only when a
 * connection is reported; exceptions passed to callback are ignored.
 */
package com.talnero.ads.download;

import android.util.Pair;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.AppLogger;
import funu.TaskBase;

class NetworkCheckTask extends TaskBase.Task {

    final NetworkChangeListener listener;

    NetworkCheckTask(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        Pair<Boolean, Boolean> pair = NetworkStateUtils.getConnectivity(ContextHolder.getContext());
        // Either flag counts as online; for example, a pair of (false, true) still triggers the
        // check.
        boolean hasNet = pair.first || pair.second;
        AppLogger.log(DownloadWorker.TAG, "#onListenerChange: hasNet = " + hasNet);
        if (!hasNet) {
            return;
        }

        DownloadChecker.check();
    }

    @Override
    public void callback(Exception e) {
        //do nothing...
    }
}
