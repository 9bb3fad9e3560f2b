package com.renvelix.splash;

import funu.Callback5;

/**
 * Presenter for splash ad screens; it receives the view's primary and secondary button actions.
 */
public interface SplashPresenter extends Callback5<SplashView> {

    void onSecondaryAction();

    void onPrimaryAction();
    
}
