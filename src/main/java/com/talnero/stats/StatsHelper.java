package com.talnero.stats;

import com.talnero.metis.UploadDispatcher;
import com.talnero.metis.UploadItem;

import java.util.HashMap;

/**
 * Tracks the app's start under its stats project: one "app_start" item of that project goes into
 * the metis upload queue, which keeps it until an upload reached the server.
 */
public class StatsHelper {
    public static void track(String project) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start_time", System.currentTimeMillis());
        UploadItem.UploadItemBuilder builder = new UploadItem.UploadItemBuilder();
        builder.withEvent(project, "app_start", params);
        builder.setReliable(true);
        UploadDispatcher.dispatch(builder.build());
    }
}
