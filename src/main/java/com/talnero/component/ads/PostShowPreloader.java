/*
 * Runs as a background task that asks the layer manager whether a layer needs preloading, logs the
 * answer, and only then preloads that layer with the stored listener; its completion callback does
 * nothing.
 */
package com.talnero.component.ads;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.layer.AdInfo;

import funu.AppLogger;
import funu.TaskBase;

// Preloads the ad of a layer again after it was shown, when the layer needs it.
final class PostShowPreloader extends TaskBase.Task {
    final AdInfo layer;
    final AdLoadListener listener;

    PostShowPreloader(AdInfo adLayer, AdLoadListener adListener) {
        this.layer = adLayer;
        this.listener = adListener;
    }

    @Override
    public void execute() throws Exception {
        // When needLoad is false, the task ends after logging and loads nothing.
        boolean needLoad = AdLayerManager.needPreload(this.layer);
        AppLogger.log("AD.Proxy", "start preload ad after shown pid : " + this.layer + "  needLoad : " + needLoad);
        if (needLoad) {
            AdLayerManager.preload(this.layer, true, this.listener);
        }
    }

    @Override
    public void callback(Exception e) {
    }
}
