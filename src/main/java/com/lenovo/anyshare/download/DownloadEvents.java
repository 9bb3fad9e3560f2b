package com.lenovo.anyshare.download;

import funu.DownloadItem;
import funu.EventBus;

import java.util.List;

/**
 * Tells the rest of the app that downloads were deleted or changed: the download service's clients
 * hear each deleted download (DownloadCallbacks.Listener.onDownloadedItemDelete), and a change is
 * posted on the event bus as "download_change".
 */
public final class DownloadEvents {
    private static final DownloadEvents INSTANCE = new DownloadEvents();

    public static DownloadEvents getInstance() {
        return INSTANCE;
    }

    /** The items (DownloadItems of the download center) whose downloads were deleted. */
    public void notifyDeleted(List<DownloadItem> items) {
        for (DownloadItem item : items) {
            DownloadServiceManager.getInstance().onDeleted(item.getRecord());
        }
    }

    public void notifyChanged() {
        EventBus.getInstance().post("download_change");
    }
}
