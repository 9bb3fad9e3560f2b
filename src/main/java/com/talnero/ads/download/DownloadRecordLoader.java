/*
 * Runnable that loads the single record stored under InstallTask.getKey(downloadKey) from
 * SettingsHolder. It passes that record, as a one-element list holding whatever getRecord
 * returned, to InstallTask.error.onRecordsLoaded.
 */
package com.talnero.ads.download;

import com.talnero.download.task.DownloadRecord;

import funu.SettingsHolder;

import java.util.ArrayList;
import java.util.List;

final class DownloadRecordLoader implements Runnable {

    final String downloadKey;

    DownloadRecordLoader(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        List<DownloadRecord> list = new ArrayList<>();
        DownloadRecord record = SettingsHolder.getInstance().getRecord(InstallTask.getKey(downloadKey));
        list.add(record);
        InstallTask.error.onRecordsLoaded(list);
    }

}
