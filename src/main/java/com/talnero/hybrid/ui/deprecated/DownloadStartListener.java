/*
 * WebView download hook that sends APKs to startDownloadApk and everything else to
 * startDownloadOther. An APK needs a non-empty MIME type and URL, plus either the package-archive
 * MIME type or ".apk" in the URL. So an ".apk" URL with an empty MIME type still goes to
 * startDownloadOther.
 */
package com.talnero.hybrid.ui.deprecated;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.talnero.core.Logger;

class DownloadStartListener implements DownloadListener {

    final WebClientActivity activity;

    DownloadStartListener(WebClientActivity browserActivity) {
        activity = browserActivity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log("BrowserActivity", "BrowserActivity onDownloadStart url=" + url);
        if (!TextUtils.isEmpty(mimetype) && !TextUtils.isEmpty(url) && (mimetype.equals("application/vnd.android.package-archive") || url.contains(".apk"))) {
            activity.startDownloadApk(url, contentLength);
        } else {
            activity.startDownloadOther(url, contentDisposition, mimetype);
        }
    }
}
