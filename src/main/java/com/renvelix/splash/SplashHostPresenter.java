package com.renvelix.splash;

import funu.Callback5;

/**
 * Presenter interface for the splash host, parameterised by SplashHostView.
 */
public interface SplashHostPresenter extends Callback5<SplashHostView> {
    
}
