package com.renvelix.splash.ui.fragment;

import android.view.View;

import com.renvelix.splash.SplashOtherAdPresenter;

class SplashOtherAdClickListener implements View.OnClickListener {
    final SplashOtherAdFragment fragment;
    /** Whether this listens on the ad itself rather than on the skip button. */
    final boolean onAd;

    SplashOtherAdClickListener(SplashOtherAdFragment splashOtherAdFragment, boolean onAd) {
        fragment = splashOtherAdFragment;
        this.onAd = onAd;
    }

    @Override
    public void onClick(View v) {
        // A tap on the ad is its click; a tap on skip is the presenter's primary action.
        if (onAd) {
            ((SplashOtherAdPresenter) fragment.getPresenter()).onAdViewClicked();
        } else {
            fragment.getPresenter().onPrimaryAction();
        }
    }
}
