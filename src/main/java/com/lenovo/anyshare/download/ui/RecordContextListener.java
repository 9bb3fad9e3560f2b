/*
 * AdSourceApi.Options that only stores a download record, a context and a portal string from its
 * constructor and declares no methods of its own.
 */
package com.lenovo.anyshare.download.ui;

import android.content.Context;

import com.talnero.download.task.DownloadRecord;

import funu.AdSourceApi;

final class RecordContextListener implements AdSourceApi.Options {
    final DownloadRecord record;
    final Context context;
    final String portal;

    RecordContextListener(DownloadRecord record, Context context, String portal) {
        this.record = record;
        this.context = context;
        this.portal = portal;
    }
}
