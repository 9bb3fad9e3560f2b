package com.talnero.ads.baseadapter.landing;

import android.view.View;

import video.watchit.R;

/**
 * A click on the retain dialog's ad away from its button: its close icon closes the dialog, and its
 * icon, title or text open the ad as a click on its content does.
 */
class AdNonButtonClickListener implements View.OnClickListener {
    final LandingRetainDialog dialog;

    AdNonButtonClickListener(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.a48) {
            dialog.mLandAd.handleClick();
        }
        dialog.dismissAllowingStateLoss();
    }
}
