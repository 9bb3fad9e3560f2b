/*
 * Click handler for WebClientActivity that maps each view id to one action: goBack, goForward,
 * openShareDialog, a WebView reload, openByBrowser, or a retry. Retry calls onErrReload at once
 * when NetUtils.checkConnected reports either connection. Otherwise it requests a network, with
 * NetworkReadyCallback showing a dialog. Other ids do nothing.
 */
package com.talnero.hybrid.ui.deprecated;

import android.util.Pair;
import android.view.View;

import com.talnero.core.net.NetUtils;

import funu.NetworkUtils;

import video.watchit.R;

class ToolbarClickListener implements View.OnClickListener {

    final WebClientActivity activity;

    ToolbarClickListener(WebClientActivity browserActivity) {
        activity = browserActivity;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.g6) {
            activity.goBack();
        } else if (id == R.id.go) {
            activity.goForward();
        } else if (id == R.id.h7) {
            activity.openShareDialog();
        } else if (id == R.id.h2) {
            activity.mWebView.reload();
        } else if (id == R.id.gv) {
            activity.openByBrowser();
        } else if (id == R.id.rv) {
            Pair<Boolean, Boolean> pair = NetUtils.checkConnected(v.getContext());
            if (pair.first || pair.second) {
                activity.onErrReload();
            } else {
                NetworkUtils.requestNetwork(activity, new NetworkReadyCallback(this));
            }
        }

    }
}
