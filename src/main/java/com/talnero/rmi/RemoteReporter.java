package com.talnero.rmi;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the API host of the user's judgement of a content: a report of an item or a post with the
 * reason picked, or that the user is not interested in an item. The caller runs it off the main
 * thread.
 */
public class RemoteReporter {

    public static void report(String targetType, String targetId, String reason, String itemType, String providerType)
            throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("target_type", targetType);
        params.put("target_id", targetId);
        params.put("reason", reason);
        putIfSet(params, "item_type", itemType);
        putIfSet(params, "provider_type", providerType);
        send("v2_content_report", params);
    }

    /** The user is not interested in the item. */
    public static void report(String itemId, String itemType) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        putIfSet(params, "item_type", itemType);
        send("v2_content_dislike", params);
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    private static void send(String method, Map<String, Object> params) throws MobileClientException {
        CommonParams.getInstance().appendCommonParams(params);
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), method, params);
    }
}
