package com.talnero.ads;

import android.util.Log;
import android.util.Pair;

import com.talnero.ads.utils.NetworkStateUtils;

import funu.AdDownloadHelper;
import funu.TaskBase;
import funu.AdLoadTrigger;
import funu.FeedFragmentView;

/**
 * Reacts to connectivity_change events: a lost network pauses the ad downloads; a network that
 * is available preloads, triggers a load and resumes the paused downloads.
 */
class NetworkChangeListener implements FeedFragmentView {
    final ConnectivityMonitor owner;

    NetworkChangeListener(ConnectivityMonitor monitor) {
        owner = monitor;
    }

    @Override
    public void onListenerChange(String action, Object obj) {
        Pair<Boolean, Boolean> hostNet = NetworkStateUtils.getNetworkState(ContextHolder.getContext());
        Log.d(ConnectivityMonitor.logTag, "#onListenerChange: hasNet = " + (hostNet.first || hostNet.second));
        // The pair holds two network flags; either being true counts as connected. With both false
        // the ad downloads under way pause, and the rest is skipped.
        if (!hostNet.first && !hostNet.second) {
            AdDownloadHelper.onNetworkLost();
            return;
        }
        // Preload runs asynchronously, while the trigger and download resume below run on the
        // event thread in this order.
        TaskBase.exec(new PreloadTask(this));
        AdLoadTrigger.trigger(9);
        AdDownloadHelper.onNetworkConnected();
    }
}
