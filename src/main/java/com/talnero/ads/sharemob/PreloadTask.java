package com.talnero.ads.sharemob;

import funu.TaskBase;

/**
 * Runs the ads' preload ahead (AdvancePreloader.preloadAdsHonorAdvanceAds) off the caller's thread.
 */
final class PreloadTask extends TaskBase.AsyncTaskBody {

    @Override
    public void execute() {
        AdvancePreloader.preloadAdsHonorAdvanceAds("async");
    }
}
