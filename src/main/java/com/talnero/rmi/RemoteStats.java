package com.talnero.rmi;

import com.talnero.net.rmframework.client.MobileClientException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one stats event at a time to the API host, as an "event" log of its kind (app, video
 * or item); the caller runs it off the main thread and handles failures.
 */
public class RemoteStats {
    public static void reportEvent(String event) throws MobileClientException {
        Map<String, Object> log = new HashMap<>();
        log.put("event", event);
        upload("app", log);
    }

    public static void reportVideo(String contentId, String referrer) throws MobileClientException {
        Map<String, Object> log = new HashMap<>();
        log.put("item_id", contentId);
        log.put("referrer", referrer);
        upload("video", log);
    }

    public static void reportItem(String kind, String pveCur, String contentId, String portal, String itemType)
            throws MobileClientException {
        Map<String, Object> log = new HashMap<>();
        log.put("pve_cur", pveCur);
        log.put("item_id", contentId);
        log.put("portal", portal);
        log.put("item_type", itemType);
        upload(kind, log);
    }

    private static void upload(String kind, Map<String, Object> log) throws MobileClientException {
        StatsReporter.report("event", kind, Collections.singletonList(log));
    }
}
