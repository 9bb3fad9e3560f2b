/*
 * Posts a new NetworkCheckTask on every listener change, ignoring the action and item passed in.
 */
package com.talnero.ads.download;

import funu.ListenerChangeCallback;
import funu.TaskBase;

class NetworkChangeListener implements ListenerChangeCallback {

    final DownloadWorker worker;

    NetworkChangeListener(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onListenerChange(String action, Object item) {
        TaskBase.post(new NetworkCheckTask(this));
    }

}
