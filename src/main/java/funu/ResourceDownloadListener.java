/*
 * Acts on the user's pick from a list of download resources. The chosen index selects an
 * OnlineItemUtils.Entry, which becomes a DLResources handed to FollowChecker.startDownload. The
 * choice is then reported to download and item statistics. The constructor captures the list, item
 * and reporting context that the pick needs.
 */
package funu;

import android.content.Context;

import com.lenovo.anyshare.download.DownloadStats;
import com.talnero.entity.item.DLResources;
import com.talnero.entity.item.SZItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.stats.ItemStats;
import com.talnero.widget.dialog.base.ShareResultListener;

import java.util.List;

final class ResourceDownloadListener implements ShareResultListener<Integer> {

    final List items;
    final Context context;
    final SZItem item;
    final String sourceName;
    final String portal;
    final int position;

    ResourceDownloadListener(List items, Context context, SZItem item, String sourceName, String portal, int position) {
        this.items = items;
        this.context = context;
        this.item = item;
        this.sourceName = sourceName;
        this.portal = portal;
        this.position = position;
    }

    @Override
    public void onOk(Integer index) {
        // The list is untyped and cast per element, so items must hold Entry objects and index
        // must lie within 0..size-1, or get or the cast throws.
        OnlineItemUtils.Entry entry = (OnlineItemUtils.Entry) items.get(index.intValue());
        DLResources resources = new DLResources(entry.getId(), entry.getName());
        FollowChecker.startDownload(context, item.getContentItem(), resources, sourceName);
        DownloadStats.reportSelection(portal, item.getItemId(), items.size(), entry.getId());
        ItemStats.reportDownload(item, System.currentTimeMillis(), position, entry.getId());
    }
}
