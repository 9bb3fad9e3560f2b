/*
 * Shows the R.string.m1 toast, with 1 as its second argument, each time the UI task calls back,
 * whatever exception is passed in.
 */
package com.talnero.ads.baseadapter.landing;

import funu.TaskBase;
import funu.ToastUtil;

import video.watchit.R;

class ErrorToastCallback extends TaskBase.UiTask {
    final AdVideoLandingPageActivity activity;

    ErrorToastCallback(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception taskCall) {
        ToastUtil.show(R.string.m1, 1);
    }
}
