/*
 * Dialog confirm handler that navigates to "/setting/activity/usersetting" through
 * NavigationManager, using the context given at construction.
 */
package com.lenovo.anyshare.download.ui;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogOkListener;

import funu.NavigationManager;

final class OpenUserSettingsListener implements DialogOkListener {
    final Context context;

    OpenUserSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onOK() {
        NavigationManager.getInstance().navigate(context, "/setting/activity/usersetting");
    }
}
