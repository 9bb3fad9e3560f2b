package com.renvelix.splash.ui.fragment;

import android.view.View;

class SplashOtherAdClickListener implements View.OnClickListener {
    final SplashOtherAdFragment fragment;

    SplashOtherAdClickListener(SplashOtherAdFragment splashOtherAdFragment) {
        fragment = splashOtherAdFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on this ad's view is handled as the presenter's primary action.
        fragment.getPresenter().onPrimaryAction();
    }
}
