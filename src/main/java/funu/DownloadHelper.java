package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.core.utils.ui.Toaster;
import com.talnero.siplayer.preload.PreloadManager;

import video.watchit.R;

/**
 * Starts the download of a feed item: its record joins the download center's list, waiting, with
 * the item's play url and the screen it was asked from.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    public static void startDownload(Context context, SZItem item, String portal, int position, String source) {
        ContentItem content = item.getContentItem();
        String url = PreloadManager.getPlayUrl(item);
        if (content == null || url == null) {
            Toaster.show(context.getString(R.string.download_unavailable), 0);
            return;
        }
        DownloadRecord record = new DownloadRecord(item.getId(), content.getContentType(), content, url, portal,
                source + "_" + position);
        SettingsHolder.getInstance().saveRecord(record);
        Toaster.show(context.getString(R.string.download_loading), 0);
    }
}
