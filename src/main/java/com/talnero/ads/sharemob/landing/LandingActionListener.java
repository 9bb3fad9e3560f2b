package com.talnero.ads.sharemob.landing;

/**
 * Told of an action asked for on a landing page: 1 download, 2 install, -1 cancel.
 */
public interface LandingActionListener {
    void onAction(int action);
}
