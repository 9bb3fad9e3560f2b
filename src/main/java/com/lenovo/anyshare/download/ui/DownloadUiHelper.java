package com.lenovo.anyshare.download.ui;

import com.lenovo.anyshare.download.DownloadManager;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The download pages' helpers outside the pages: the download service started with the home page,
 * and the resolution that the last download of each content type took.
 */
public final class DownloadUiHelper {
    private DownloadUiHelper() {
    }

    /** Starts the download service, so that its clients connect (see DownloadServiceManager). */
    public static void init() {
        DownloadManager.getInstance().start();
    }

    /** Keeps the resolution that a download of the content resolved to, by content type. */
    public static void onResourcesResolved(ContentItem content, String resolution) {
        new Settings(AppContext.getContext(), "download_ui").set("resolution_" + content.getContentType(), resolution);
    }
}
