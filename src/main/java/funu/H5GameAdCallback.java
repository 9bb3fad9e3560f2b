package funu;

import com.talnero.ads.base.AdObject;

/**
 * Told what an H5 game's full-screen ad does once shown.
 */
public interface H5GameAdCallback {
    void onClicked(AdObject ad);

    void onImpression(AdObject ad);

    void onClosed(AdObject ad);

    void onRewarded(AdObject ad);
}
