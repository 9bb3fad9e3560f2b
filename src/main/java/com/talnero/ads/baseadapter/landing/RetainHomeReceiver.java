/*
 * Passes every broadcast it receives, together with the stored home-key listener, to the dialog's
 * homeFinish, which decides what the intent means; the receiver filters nothing itself.
 */
package com.talnero.ads.baseadapter.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RetainHomeReceiver extends BroadcastReceiver {
    final LandingRetainDialog dialog;
    final LandingRetainDialog.HomeKeyListener homeKeyListener;

    RetainHomeReceiver(final LandingRetainDialog dialog, final LandingRetainDialog.HomeKeyListener homeKeyListener) {
        this.dialog = dialog;
        this.homeKeyListener = homeKeyListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dialog.homeFinish(intent, homeKeyListener);
    }
}
