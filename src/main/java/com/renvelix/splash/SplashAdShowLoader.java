package com.renvelix.splash;

import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdLoadContext;

import funu.AdHelper;

/**
 * Loads the splash ad of the ad layer for the other-ad splash.
 */
public class SplashAdShowLoader implements SplashAdShowContract {

    @Override
    public void loadAd(AdListener2 adListener2, AdHelper.LoadCallback callback) {
        AdHelper.loadFlashAd(new AdLoadContext(adListener2), callback);
    }
}
