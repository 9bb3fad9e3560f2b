/*
 * Image-load callback that writes into the FeedDetailMediaView whether its cover image loaded and
 * logs the result.
 */
package funu;

import com.talnero.ads.utils.ImageLoader;

class FeedCoverLoadListener implements ImageLoader.VisibilityListener {
    final FeedDetailMediaView mediaView;

    FeedCoverLoadListener(FeedDetailMediaView feedDetailMediaView) {
        this.mediaView = feedDetailMediaView;
    }

    @Override
    public void onResult(boolean loaded) {
        // Sets the view's coverLoaded field directly, with no other notification.
        this.mediaView.coverLoaded = loaded;
        AppLogger.log("Ad.Video.FeedDetailMediaView", "load cover img " + loaded);
    }
}
