/*
 * Two-step APK download check. First, execute asks the download inject for the URL's current
 * status. Then callback passes that status, the name derived from the URL, the length and the URL
 * to WebClientActivity.startDownloadToAppManager. With no inject registered, status stays -1.
 */
package com.talnero.hybrid.ui.deprecated;

import com.talnero.hybrid.api.inject.HybridInject;
import com.talnero.hybrid.api.inject.ApkDownloadInjector;

import funu.TaskExecutor;

class ApkDownloadTask extends TaskExecutor.Task {

    final WebClientActivity activity;
    final String url;
    final long contentLength;
    int status;

    ApkDownloadTask(WebClientActivity browserActivity, String urlString, long length) {
        status = -1;
        activity = browserActivity;
        url = urlString;
        contentLength = length;
    }

    public void callback(Exception e) {
        activity.startDownloadToAppManager(status, activity.getApkNameFromUrl(url), contentLength, url);
    }

    public void execute() {
        ApkDownloadInjector inject = HybridInject.getDownloadInject();
        if (inject != null) {
            status = inject.getDownloadStatus(url);
        }
    }
}
