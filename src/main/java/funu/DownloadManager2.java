/*
 * Contract for starting a content item's download with its resources and source portal,
 * registering and removing DownloadListener3 observers, and querying status or completion by URL.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.entity.item.DLResources;

public interface DownloadManager2 {
    void startDownload(Context context, ContentItem dLItem, DLResources dLResources, String portal);

    void addListener(DownloadListener3 listener);

    void removeListener(DownloadListener3 listener);

    int getDownloadStatus(String url);

    boolean isDownloaded(String url);
}
