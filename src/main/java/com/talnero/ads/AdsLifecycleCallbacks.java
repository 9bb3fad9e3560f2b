package com.talnero.ads;

import funu.ForegroundChecker;

/**
 * The ads' activity callbacks, registered once by AdsBootstrap: the count of started activities
 * that ForegroundChecker keeps, so an ad knows whether the app is in the foreground.
 */
public class AdsLifecycleCallbacks extends ForegroundChecker {
}
