/*
 * Preloads ad layers as a background task: it takes the pending layer ids from AdConfigImpl and
 * passes them to AdPreloader, with an empty callback.
 */
package com.talnero.ads;

import com.talnero.component.ads.AdConfigImpl;

import funu.AppLogger;
import funu.TaskBase;

import java.util.List;

class PreloadTask2 extends TaskBase.Task {
    final AdProxyCallback proxy;

    PreloadTask2(AdProxyCallback proxy) {
        this.proxy = proxy;
    }

    @Override
    public void execute() {
        List<String> pendingList = AdConfigImpl.getPendingLayers();
        AppLogger.log("AD.FunuAdProxy", "doPreloadAdInFlashImp pendingList = " + pendingList);
        // Fall back to the default layers when nothing is pending
        if (pendingList.isEmpty()) {
            // The defaults are appended to the same list object returned by getPendingLayers, in
            // the order pp, hb, n1.
            pendingList.add(AdSlotIds.ppId);
            pendingList.add(AdSlotIds.hbId);
            pendingList.add(AdSlotIds.n1Id);
        }
        AdPreloader.preload(pendingList);
    }

    @Override
    public void callback(Exception exc) {
    }
}
