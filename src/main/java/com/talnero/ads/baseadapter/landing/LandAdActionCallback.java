package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.sharemob.action.ActionHelper;

import funu.ActionCallback2;

/**
 * The button of the ad that the retain dialog shows beside the landing's: it acts as the landing
 * page's button does for that ad, and the dialog closes.
 */
class LandAdActionCallback implements ActionCallback2.Listener {
    final LandingRetainDialog dialog;

    LandAdActionCallback(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(boolean isInstalled, boolean isDownloaded) {
        dialog.mLandAd.handleClick(dialog.getContext(), "retain", false, true, ActionHelper.getActionType(isInstalled, isDownloaded));
        dialog.dismissAllowingStateLoss();
    }
}
