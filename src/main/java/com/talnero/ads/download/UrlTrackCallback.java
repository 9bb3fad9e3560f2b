package com.talnero.ads.download;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;

import funu.TrackHelper;

/**
 * Counts how a CPI report's tracking URL went; once all of them are sent, a report that any URL
 * took is marked as gone out (status 2).
 */
final class UrlTrackCallback implements TrackHelper.TrackCallBack {
    final CpiTrackTask task;
    final int index;
    final String url;

    UrlTrackCallback(CpiTrackTask task, int index, String url) {
        this.task = task;
        this.index = index;
        this.url = url;
    }

    @Override
    public void onSuccess(String url) {
        task.successCount.incrementAndGet();
        onDone();
    }

    @Override
    public void onFailed(String url) {
        task.failCount.incrementAndGet();
        onDone();
    }

    private void onDone() {
        CpiTrackCallback parent = task.parent;
        if (task.successCount.get() + task.failCount.get() < parent.urls.length) {
            return;
        }
        if (parent.mode != 0 || task.successCount.get() == 0) {
            return;
        }
        CPIReportInfo info = AdDatabase.getInstance(parent.context).getCpiReportInfo(parent.taskId, parent.extraId);
        if (info != null) {
            info.status = 2;
            AdDatabase.getInstance(parent.context).updateCpiReportInfo(info);
        }
    }
}
