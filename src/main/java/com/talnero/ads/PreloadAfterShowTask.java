package com.talnero.ads;

import com.talnero.ads.base.AdLoadConfig;
import com.talnero.ads.layer.AdInfo;

import funu.AppLogger;
import funu.TaskBase;

final class PreloadAfterShowTask extends TaskBase.Task {
    final AdInfo layer;
    final AdLoadConfig config;
    PreloadAfterShowTask(AdInfo layer, AdLoadConfig config) {
        super();
        this.layer = layer;
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        // Preload runs only when AdLayerManager reports the layer needs it; the log line is
        // written either way, so a skipped preload still shows needLoad false.
        boolean needLoad = AdLayerManager.needPreload(layer);
        AppLogger.debug("AD.FunuAdProxy", "start preload ad after shown pid : " + layer + "  needLoad : " + needLoad);
        if (needLoad) {
            AdLayerManager.preload(layer, true, config);
        }
    }

    /**
     * Failures from execute are ignored here; nothing is retried or reported.
     */
    @Override
    public void callback(Exception exp) {
    }
}
