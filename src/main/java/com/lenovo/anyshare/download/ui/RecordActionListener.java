/*
 * AdSourceApi.Options that only stores a ContentNode and a DownloadRecord and declares no methods.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.download.task.DownloadRecord;

import funu.AdSourceApi;

class RecordActionListener implements AdSourceApi.Options {
    final ContentNode owner;
    final DownloadRecord record;

    RecordActionListener(ContentNode owner, DownloadRecord record) {
        this.owner = owner;
        this.record = record;
    }
}
