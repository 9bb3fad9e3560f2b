/*
 * Fills in the retain dialog's booking hint. execute stores whether the device is on Wi-Fi in the
 * dialog's mIsNetWorkWifi, and callback reads that flag and the configured book delay to pick one
 * of three strings, then makes the text view visible.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobConfig;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.TaskBase;

import video.watchit.R;

class BookTextTask extends TaskBase.Task {
    final LandingRetainDialog dialog;

    BookTextTask(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Exception taskCall) {
        if (dialog.mIsNetWorkWifi) {
            // Dividing by 3600000 ms truncates: a delay of 5400000 ms gives 1 hour, while 1800000
            // ms gives 0 and falls to the minutes string as 30.
            long hours = ShareMobConfig.getBookDelayTime() / 3600000L;
            if (hours >= 1L) {
                String text = dialog.getContext().getResources().getString(R.string.cc, hours);
                dialog.mBookTxtView.setText(text);
            } else {
                String text = dialog.getContext().getResources().getString(R.string.cd, ShareMobConfig.getBookDelayTime() / 60000L);
                dialog.mBookTxtView.setText(text);
            }
        } else {
            String text = dialog.getContext().getResources().getString(R.string.ce);
            dialog.mBookTxtView.setText(text);
        }
        dialog.mBookTxtView.setVisibility(View.VISIBLE);
    }

    @Override
    public void execute() throws Exception {
        dialog.mIsNetWorkWifi = NetworkStateUtils.isWifi(dialog.getContext());
    }
}
