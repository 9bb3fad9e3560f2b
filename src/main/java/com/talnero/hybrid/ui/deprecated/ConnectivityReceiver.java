/*
 * Reloads WebClientActivity's page when connectivity returns after an error. On a
 * CONNECTIVITY_CHANGE broadcast it checks the pair from NetUtils.checkConnected. If either value
 * is true and mShouldReloadForConnected is set, it calls onErrReload and clears the flag, so each
 * error triggers at most one reload.
 */
package com.talnero.hybrid.ui.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.talnero.core.net.NetUtils;

class ConnectivityReceiver extends BroadcastReceiver {

    final WebClientActivity activity;

    ConnectivityReceiver(WebClientActivity browserActivity) {
        activity = browserActivity;
    }

    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intentAction)) {
            Pair<Boolean, Boolean> pair = NetUtils.checkConnected(context.getApplicationContext());
            if (pair.first || pair.second) {
                if (activity.mShouldReloadForConnected) {
                    activity.onErrReload();
                    activity.mShouldReloadForConnected = false;
                }
            }
        }
    }
}
