/*
 * Click listener that forwards a tap on the command ad fragment's secondary control to its
 * presenter's onSecondaryAction.
 */
package com.renvelix.splash.ui.fragment;

import android.view.View;

class SplashCmdAdSecondaryClickListener implements View.OnClickListener {
    final SplashCmdAdFragment fragment;

    SplashCmdAdSecondaryClickListener(SplashCmdAdFragment splashCmdAdFragment) {
        fragment = splashCmdAdFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getPresenter().onSecondaryAction();
    }

}
