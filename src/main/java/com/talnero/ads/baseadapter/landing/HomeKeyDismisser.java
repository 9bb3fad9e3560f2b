/*
 * Hides the given view when the retain dialog reports a home key press; with a null view the
 * callback only logs, and the dialog itself is left untouched.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import funu.AppLogger;

class HomeKeyDismisser implements LandingRetainDialog.HomeKeyListener {
    final LandingRetainDialog dialog;
    final View view;

    HomeKeyDismisser(final LandingRetainDialog landingRetainDialog, final View view) {
        this.dialog = landingRetainDialog;
        this.view = view;
    }

    @Override
    public void onHomeKey() {
        AppLogger.debug("AD.LandingRetainDialog", "on home click");
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
