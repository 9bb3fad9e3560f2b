/*
 * Records on the ad video view whether its cover image loaded, by storing the visibility result in
 * coverLoaded and logging it.
 */
package funu;

import com.talnero.ads.utils.ImageLoader;

class CoverLoadListener implements ImageLoader.VisibilityListener {

    final AdVideoMediaView view;

    CoverLoadListener(AdVideoMediaView view) {
        this.view = view;
    }

    @Override
    public void onResult(boolean visible) {
        this.view.coverLoaded = visible;
        AppLogger.log("Ad.Video.NewMediaView", "load cover img " + visible);
    }
}
