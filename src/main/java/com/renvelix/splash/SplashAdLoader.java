package com.renvelix.splash;

import funu.BaseFeature;
import funu.SplashModel;

/**
 * Feature contract that reports a splash ad's load state and releases it.
 */
public interface SplashAdLoader extends BaseFeature {
    SplashModel getLoadState();

    void release();
}
