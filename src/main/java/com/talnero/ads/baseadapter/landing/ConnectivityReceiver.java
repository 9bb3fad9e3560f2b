/*
 * Reloads the landing page's web view at mUrl when a connectivity-change broadcast arrives and
 * either flag of the network-state pair is set.
 */
package com.talnero.ads.baseadapter.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.talnero.ads.utils.NetworkStateUtils;

/**
 * 更新网络状态回调
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final AdVideoLandingPageActivity activity;

    ConnectivityReceiver(AdVideoLandingPageActivity adVideoLandingPageActivity) {
        this.activity = adVideoLandingPageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))) {
            Pair<Boolean, Boolean> netStatus = NetworkStateUtils.getNetworkState(context.getApplicationContext());
            boolean b1 = (boolean) netStatus.first;
            boolean b2 = (boolean) netStatus.second;
            if (b1 || b2) {
                // The web view may not exist yet; the broadcast is then ignored and no reload is
                // queued for later.
                if (activity.mHybridWebView != null) {
                    activity.mHybridWebView.loadUrl(activity.mUrl);
                }
            }
        }
    }
}
