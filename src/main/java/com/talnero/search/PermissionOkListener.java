/*
 * Dialog OK handler that passes the fragment's context to PermissionHelper.openPermissionSettings
 * and then reports a click under the stats path it was given, with the suffix /open.
 */
package com.talnero.search;

import com.talnero.core.utils.permission.PermissionHelper;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.StatsReporter;

class PermissionOkListener implements DialogOkListener {
    final SearchHomeFragment mFragment;
    final String mPath;

    PermissionOkListener(SearchHomeFragment f, String path) {
        mFragment = f;
        mPath = path;
    }

    @Override
    public void onOK() {
        PermissionHelper.openPermissionSettings(mFragment.getContext());

        StatsReporter.reportClick(mPath, "/open");

    }
}
