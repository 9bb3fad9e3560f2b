package com.talnero.rmi;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads a batch of recommend-stats logs (shows, clicks, follows, comments of items, authors and
 * tags) to the API host in one call; the caller runs it off the main thread and handles failures.
 */
public class StatsReporter {

    public static void report(String action, String type, List<Map<String, Object>> logs)
            throws MobileClientException {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("type", type);
        params.put("logs", logs);
        CommonParams.getInstance().appendCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "stats_upload", params);
    }
}
