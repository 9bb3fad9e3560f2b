/*
 * Reports the fragment's "portal" argument to DownloadStats once per content type. A non-empty
 * "type" argument that parses to a type reports only that type. An empty or missing one, or one
 * that parses to null, reports all four. A missing portal is reported as an empty string.
 */
package com.lenovo.anyshare.download.ui;

import android.text.TextUtils;

import com.lenovo.anyshare.download.DownloadStats;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.List;

class ReportDownloadPortalTask implements Runnable {
    final DownloadCenterFragment fragment;

    ReportDownloadPortalTask(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String type = fragment.getArguments().getString("type", "");
        ContentType contentType = TextUtils.isEmpty(type) ? null : ContentType.fromString(type);
        List<ContentType> types = new ArrayList<>();
        if (contentType == null) {
            types.add(ContentType.VIDEO);
            types.add(ContentType.MUSIC);
            types.add(ContentType.PHOTO);
            types.add(ContentType.APP);
        } else {
            types.add(contentType);
        }
        for (ContentType contentType1 : types) {
            DownloadStats.reportPortal(contentType1, fragment.getArguments().getString("portal", ""));
        }
    }
}
