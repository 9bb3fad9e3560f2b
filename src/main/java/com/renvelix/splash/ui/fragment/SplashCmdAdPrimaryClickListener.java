/*
 * Click listener that forwards a tap on the command ad fragment's primary control to its
 * presenter's onPrimaryAction.
 */
package com.renvelix.splash.ui.fragment;

import android.view.View;

class SplashCmdAdPrimaryClickListener implements View.OnClickListener {
    final SplashCmdAdFragment fragment;

    SplashCmdAdPrimaryClickListener(SplashCmdAdFragment splashCmdAdFragment) {
        fragment = splashCmdAdFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getPresenter().onPrimaryAction();
    }

}
