/*
 * On the splash fragment's resume, records a "caf_resume" step in the splash stats and tells the
 * fragment's presenter that the fragment has resumed.
 */
package com.renvelix.splash;

import com.renvelix.splash.ui.fragment.SplashBaseFragment;

import funu.SplashStats;

final class CafResumeListener implements SplashBaseFragment.OnResumeListener {
    final SplashFragment fragment;

    @Override
    public final void onResume() {
        SplashStats.addStep("caf_resume");
        fragment.getPresenter().onFragmentResumed();
    }

    CafResumeListener(SplashFragment splashFragment) {
        fragment = splashFragment;
    }
}
