/*
 * Forwards download events from the shared listener list to the DownloadCallback of one
 * DownloadTask. Each of the three handlers drops an event unless the record is non-null, has
 * source type "ad_apk_download_url" and a download key equal to the task's url, and the task has a
 * callback. Only then are the task's title and url passed on.
 */
package com.talnero.component.ads.download;

import android.text.TextUtils;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import funu.FollowChecker;

class ApkDownloadListener extends DownloadListenerAdapter {
    /**
     * Supplies the url to match, and the title and callback that receive events.
     */
    final DownloadTask task;

    ApkDownloadListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDownloadResult(DownloadRecord task, boolean success, TransmitException e) {
        if (task == null) {
            return;
        }

        if (!TextUtils.equals("ad_apk_download_url", task.getSourceType())) {
            return;
        }

        // if start task url not equals listener url, ignore it
        if (!TextUtils.equals(this.task.url, task.getDownloadKey())) {
            return;
        }

        if (this.task.listener == null) {
            return;
        }

        if (success) {
            // On failure the listener stays registered, so later events for the same url still
            // reach the callback.
            FollowChecker.removeListener(this);// 下载完成后移除监听
            this.task.listener.onSuccess(this.task.title, this.task.url);
        } else {
            this.task.listener.onFailed(this.task.title, this.task.url);
        }
    }

    @Override
    public void onProgress(DownloadRecord task, long completed, long foldTotal) {
        if (task == null) {
            return;
        }

        if (!TextUtils.equals("ad_apk_download_url", task.getSourceType())) {
            return;
        }

        if (!TextUtils.equals(this.task.url, task.getDownloadKey())) {
            return;
        }

        if (this.task.listener == null) {
            return;
        }

        // completed and foldTotal are passed through unchanged.
        this.task.listener.onProgress(this.task.title, this.task.url, completed, foldTotal);
    }

    @Override
    public void onStart(DownloadRecord task) {
        if (task == null) {
            return;
        }

        if (!TextUtils.equals("ad_apk_download_url", task.getSourceType())) {
            return;
        }

        if (!TextUtils.equals(this.task.url, task.getDownloadKey())) {
            return;
        }

        if (this.task.listener == null) {
            return;
        }

        this.task.listener.onStart(this.task.title, this.task.url);
    }
}
