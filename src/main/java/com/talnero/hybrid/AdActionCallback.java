package com.talnero.hybrid;

import funu.AdActionManager;

/**
 * A page request's listener of its full-screen ad: each event reaches the page through the
 * helper; with autoClose the listener stops at the ad's close. A failed show is answered once.
 */
class AdActionCallback implements AdActionManager.Listener {
    final AdActionHelper helper;

    AdActionCallback(AdActionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdAction(String adAction) {
        this.helper.sendAdAction(adAction);
        if (this.helper.autoClose && "close".equals(adAction)) {
            AdActionManager.removeListener(this.helper.placementId, this.helper.unitId, this);
        }
    }

    @Override
    public void onAdError(String payload) {
        this.helper.handler.resultOnUiThread(new AdActionDispatchTask(this, payload));
        AdActionManager.removeListener(this.helper.placementId, this.helper.unitId, this);
    }
}
