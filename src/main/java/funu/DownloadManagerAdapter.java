/*
 * Implements DownloadManager2 by forwarding each call. Adding and removing listeners and starting
 * downloads go to the DownloadService singleton, and status queries keyed by URL go to
 * DownloadStatusHelper. The adapter holds no state of its own.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.entity.item.DLResources;
import com.talnero.ads.download.service.DownloadService;

public class DownloadManagerAdapter implements DownloadManager2 {
    @Override
    public void addListener(DownloadListener3 downloadListener3) {
        // Each call fetches the singleton again, so the adapter uses whatever instance getInstance
        // returns at that moment.
        DownloadService.getInstance().addListener(downloadListener3);
    }

    @Override
    public void removeListener(DownloadListener3 downloadListener3) {
        DownloadService.getInstance().removeListener(downloadListener3);
    }

    @Override
    public int getDownloadStatus(String url) {
        return DownloadStatusHelper.getDownloadStatus(url);
    }

    @Override
    public boolean isDownloaded(String url) {
        return DownloadStatusHelper.isDownloaded(url);
    }

    @Override
    public void startDownload(Context context, ContentItem downloadItem, DLResources dLResources, String portal) {
        DownloadService.getInstance().startDownload(context, downloadItem, dLResources, portal);
    }
}
