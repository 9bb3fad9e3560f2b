package com.renvelix.splash;

import com.talnero.ads.base.AdListener2;

import funu.AdHelper;
import funu.BaseFeature;

/**
 * Feature contract that loads a splash ad and reports through an ad listener and a load callback.
 */
public interface SplashAdShowContract extends BaseFeature {

    void loadAd(AdListener2 adListener2, AdHelper.LoadCallback callback);
    
}
