package com.talnero.ads;

import android.content.Context;
import android.os.AsyncTask;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import funu.AppLogger;
import funu.ReportTaskQueue;

/**
 * Sends a batch of ad reports to the ad server ("ad_report": {"items": [...]}), then lets the
 * report queue go on to its next batch.
 */
public class AdItemReportTask extends AsyncTask<Void, Void, Boolean> {
    private final List<AdRecord> records;

    public AdItemReportTask(Context context, List<AdRecord> records) {
        this.records = records;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return send(records);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        ReportTaskQueue.next();
    }

    /** Posts the reports; false when the server can't be reached or refuses them. */
    static boolean send(List<AdRecord> records) {
        JSONArray items = new JSONArray();
        for (AdRecord record : records) {
            items.put(record.toJson());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("items", items.toString());
        try {
            RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "ad_report", params);
            return true;
        } catch (MobileClientException e) {
            AppLogger.debug("AD.Report", "ad report failed: " + e);
            return false;
        }
    }
}
