package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;

/**
 * Starts the download that the video's operate menu asks for: the item joins the download
 * center's list (see DownloadHelper) under the portal that the page reports.
 */
public final class DownloadLauncher {
    private DownloadLauncher() {
    }

    /** A download asked for straight from the menu, reported under the page's share source. */
    public static void download(Context context, SZItem item, String portal, int playPosition, String pveCur) {
        DownloadHelper.startDownload(context, item, portal, playPosition, pveCur);
    }

    /** A download asked for on the page itself, reported under the page's stats prefix. */
    public static void downloadInline(Context context, SZItem item, String statsPrefix, int playPosition, String pveCur) {
        DownloadHelper.startDownload(context, item, statsPrefix, playPosition, pveCur);
    }
}
