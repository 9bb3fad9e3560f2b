package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.lenovo.anyshare.download.DownloadService;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.DLResources;
import com.talnero.entity.item.SZItem;
import com.talnero.core.utils.ui.Toaster;
import com.talnero.siplayer.preload.PreloadManager;

import video.watchit.R;

/**
 * Starts the download of a feed item through the download service: its record
 * joins the download center's list with the item's play url and resolution, and the screen it was
 * asked from as its portal.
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
        DownloadService.startDownload(context, content, new DLResources(resolution(item), url), portal);
        Toaster.show(context.getString(R.string.download_loading), 0);
    }

    /** The resolution of the item's first source, the one that the play url is. */
    private static String resolution(SZItem item) {
        java.util.List<OnlineItemUtils.VideoSource> sources = item.getVideoSourceList();
        return sources.isEmpty() ? null : sources.get(0).getResolution();
    }
}
