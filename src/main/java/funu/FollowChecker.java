package funu;

import android.content.Context;

import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadService;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.content.base.ContentItem;
import com.talnero.entity.item.DLResources;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;

/**
 * Looks up an item's state before the user acts on it: here, where it stands in the downloads
 * that the download center keeps.
 */
public final class FollowChecker {
    private FollowChecker() {
    }

    /**
     * Tells the listener whether the item is downloaded, downloading, or neither. The flag, true
     * where the user acts on the item, doesn't change the answer: those callers tell a download
     * under way apart too.
     */
    public static void check(SZItem item, boolean forAction, DownloadManager.StateListener listener) {
        SZItem.DownloadState state = SZItem.DownloadState.NONE;
        for (DownloadRecord record : SettingsHolder.getInstance().listRecords(null)) {
            if (record.getItem() == null || !item.getId().equals(record.getItem().getId())) {
                continue;
            }
            if (record.getStatus() == DownloadRecord.Status.COMPLETED) {
                state = SZItem.DownloadState.LOADED;
                break;
            }
            state = SZItem.DownloadState.LOADING;
        }
        listener.onStateChanged(state, null);
    }

    /** Starts the download of the content at the resources picked, from the portal. */
    public static void startDownload(Context context, ContentItem content, DLResources resources, String portal) {
        DownloadService.startDownload(context, content, resources, portal);
    }

    /** The download center's status of the url's download: 0 until it completes, then 1 (as the engine {@code AdDownloadEngine} counts). */
    public static int getStatus(String url) {
        return SettingsHolder.getInstance().getDownloadStatus(AdDownloaderManager.getDownloadId(url)) == DownloadRecord.Status.COMPLETED ? 1 : 0;
    }

    /** Hears the download center's events. */
    public static void addListener(DownloadCallbacks.Listener listener) {
        DownloadServiceManager.getInstance().addListener(listener);
    }

    public static void removeListener(DownloadCallbacks.Listener listener) {
        DownloadServiceManager.getInstance().removeListener(listener);
    }

    /** Whether the download center has a download of the url, kept under the url's download id. */
    public static boolean hasTask(String url) {
        return SettingsHolder.getInstance().getDownloadStatus(AdDownloaderManager.getDownloadId(url)) != null;
    }

    /** Hears whether a look-up of the item's author went through. */
    public interface Callback {
        void onResult(boolean success);
    }

    /**
     * Brings the item's author's follow state up to date from the app's follows (the server's,
     * as FollowManager keeps them), then tells the callback; an item without an author fails.
     */
    public static void check(SZItem item, boolean localOnly, Callback callback) {
        SZSubscriptionAccount account = item == null ? null : item.getSubscriptionAccount();
        if (account == null) {
            callback.onResult(false);
            return;
        }
        account.setIsFollowed(FollowManager.getInstance().isFollowed(account));
        callback.onResult(true);
    }

    /** The item's download finished: it is downloaded, to the record's file. */
    public static void updateDownloadState(SZItem item, DownloadRecord record) {
        item.setDownloadState(SZItem.DownloadState.LOADED);
        item.setDownloadPath(record.getFilePath());
    }

    /** The item's download was deleted: it is no longer downloaded. */
    public static void clearDownloadState(SZItem item) {
        item.setDownloadState(SZItem.DownloadState.NONE);
        item.setDownloadPath(null);
    }
}
