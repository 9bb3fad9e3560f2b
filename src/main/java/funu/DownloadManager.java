package funu;

import com.talnero.entity.item.SZItem;

/**
 * The downloads of the feed's items, as the items' menus ask after them.
 */
public final class DownloadManager {
    private DownloadManager() {
    }

    /** Told where an item stands in the downloads; error is null unless the check failed. */
    public interface StateListener {
        void onStateChanged(SZItem.DownloadState state, String error);
    }
}
