/*
 * Install callback for one app that acts only on the first install event it receives. A nonzero
 * index starts the system installer for the app through ContentOpenHelper. Either way, pending is
 * then cleared and InstallerHelper.cancelAll is called. Every later event returns at once.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.content.item.AppItem;
import com.talnero.core.Logger;
import com.talnero.installer.InstallCallback;
import com.talnero.installer.InstallType;

import funu.ContentOpenHelper;
import funu.InstallerHelper;

class InstallResultListener implements InstallCallback {
    final DownloadCenterFragment fragment;
    boolean pending;
    final AppItem app;

    InstallResultListener(DownloadCenterFragment fragment, AppItem app) {
        this.fragment = fragment;
        this.app = app;
        pending = true;
    }

    @Override
    public void onInstallEvent(int event, String itemId, int index, Object entity, Object err, InstallType type) {
        if (pending) {
            // With index 0 the fallback is skipped, but pending is still cleared and cancelAll
            // still runs.
            if (index != 0) {
                Logger.debug("UI.Download.CF", "GP install failed. Start install by system");
                ContentOpenHelper.installApp(fragment.mContext, app, null, "download");
            }
        } else {
            return;
        }
        pending = false;
        InstallerHelper.cancelAll();
    }
}
