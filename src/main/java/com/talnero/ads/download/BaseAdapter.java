/*
 * Forwards install-info events to a collector. On each event, a HashMap payload that carries a
 * "statusCode" key goes to InstallInfoCollector, and any other payload is dropped.
 */
package com.talnero.ads.download;

import funu.InstallInfoCollector;
import funu.ListenerChangeCallback;

import java.util.HashMap;

class BaseAdapter implements ListenerChangeCallback {
    final InstallStatusManager manager;

    BaseAdapter(InstallStatusManager installStatusManager) {
        this.manager = installStatusManager;
    }

    @Override
    public void onListenerChange(String str, Object obj) {
        HashMap hashMap = new HashMap();
        if (obj instanceof HashMap) {
            hashMap = (HashMap) obj;
        }
        if (hashMap != null && hashMap.containsKey("statusCode")) {
            InstallInfoCollector.collect(hashMap);
        }
    }
}
