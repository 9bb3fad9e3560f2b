package com.renvelix.splash;

import android.view.View;
import android.widget.ImageView;

import com.renvelix.splash.ui.fragment.SplashBaseFragment;

import funu.BaseView;

/**
 * View contract the splash presenter drives. It returns its fragment, shows the ad image, shows or
 * hides the skip button with a close time, shows a detail button and sets the logo's visibility.
 */
public interface SplashView extends BaseView {

    SplashBaseFragment getFragment();

    ImageView showAndGetAdView();

    void showSkipView(View splash_skip_button, long closeTime);

    void hideSkipView();

    void showDetailBtn(String adCta);

    void setLogoViewVisibility(int visibility);

}
