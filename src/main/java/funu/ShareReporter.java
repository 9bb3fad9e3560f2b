package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;
import com.talnero.metis.MetisTracker;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.LinkedHashMap;

/**
 * Shares feed items to the app that the user picked, and reports each share.
 */
public final class ShareReporter {

    private ShareReporter() {
    }

    /**
     * Sends the item's link through the entry, then reports the share: to the item stats with the
     * played position and the channel, and as a share click under the portal's "/Share" path.
     * abTest may be null.
     */
    public static void shareLink(Context context, SZItem item, String portal, boolean autoPlay,
                                 String abTest, int playPosition, SocialShareEntry entry) {
        entry.share();
        MetisTracker.reportShare(item, playPosition, entry.getShareKey(), System.currentTimeMillis());

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_id", item.getId());
        params.put("share_url", item.getShareUrl());
        params.put("auto_play", String.valueOf(autoPlay));
        params.put("played_position", String.valueOf(playPosition));
        if (abTest != null) {
            params.put("abtest", abTest);
        }
        StatsReporter.reportShare(portal, "/Share", "/" + entry.getShareKey(), params);
    }
}
