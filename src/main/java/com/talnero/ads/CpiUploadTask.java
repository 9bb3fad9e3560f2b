package com.talnero.ads;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collections;

/**
 * Sends one CPI report (an ad app's click, download or install) to the ad server.
 */
public class CpiUploadTask extends AsyncTask<Void, Void, Boolean> {
    private final AdRecord record;

    public CpiUploadTask(Context context, AdRecord record) {
        this.record = record;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return AdItemReportTask.send(Collections.singletonList(record));
    }
}
