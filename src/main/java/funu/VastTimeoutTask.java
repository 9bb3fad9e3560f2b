package funu;

import com.talnero.ads.sharemob.AdError;

/**
 * Reports a VAST ad whose video is not ready in time as a download error (2002) to the load's
 * listener; one that is ready by then gets no late error.
 */
class VastTimeoutTask implements Runnable {
    final PlacementResponseHandler owner;

    VastTimeoutTask(PlacementResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.controller.vastLoaded) {
            owner.controller.loadListener.onError(new AdError(2002, "downloadError"));
        }
    }
}
