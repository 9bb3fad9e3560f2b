package com.talnero.ads.sharemob;

import funu.TaskBase;

/**
 * The offline ads' preload, run after the booked ads' one (AdvancePreloader): type names where
 * the preload came from.
 */
final class DelayedPreloadTask extends TaskBase.AsyncTaskBody {
    final String type;

    DelayedPreloadTask(String type) {
        this.type = type;
    }

    @Override
    public void execute() {
        AdvancePreloader.preloadCptOffline(type, false);
    }
}
