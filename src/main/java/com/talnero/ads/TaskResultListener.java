/*
 * Bridges UrlResolver results to BatchUploadTask: a successful resolution passes the resolved
 * string and the stored record to updateReferrer, and a failure does nothing.
 */
package com.talnero.ads;

import com.talnero.ads.db.AdRecord;

import funu.UrlResolver;

class TaskResultListener implements UrlResolver.Listener {
    final BatchUploadTask task;
    final AdRecord item;

    TaskResultListener(BatchUploadTask task, AdRecord adRecord) {
        this.task = task;
        this.item = adRecord;
    }

    @Override
    public void onSuccess(String str) {
        this.task.updateReferrer(this.item, str);
    }

    @Override
    public void onFailed(String str) {
    }
}
