package com.renvelix.splash;

import com.renvelix.splash.ui.fragment.SplashAgreeFragment;

import funu.BaseView;

/**
 * View contract for the splash host that picks the screen to show: first tour, command ad, other
 * ad, the default view, or the agreement fragment with its callback.
 */
public interface SplashHostView extends BaseView {

    void showFirstTourView(boolean showFirstTourView);

    void showCmdAdFragment(String portal);

    void showOtherAdFragment(String portal);

    void showDefaultView();

    void showAgreeFragment(String portal, SplashAgreeFragment.AgreeCallback agreeCallback);

}
