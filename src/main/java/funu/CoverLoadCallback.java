package funu;

import com.talnero.ads.utils.ImageLoadHelper;

/**
 * Keeps that a feed detail media view's cover has loaded, so that it is not loaded again.
 */
class CoverLoadCallback implements ImageLoadHelper.LoadCallback {
    final FeedDetailMediaView view;

    CoverLoadCallback(FeedDetailMediaView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String url) {
        view.coverLoaded = true;
    }

    @Override
    public void onFailed(String url, String reason) {
        AppLogger.debug("Ad.Video.FeedDetailMediaView", "load cover failed: " + reason);
    }
}
