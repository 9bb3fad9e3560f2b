package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
     * Offers the item's link to the apps that can send text, and reports the share under the
     * portal's "/Share" path with the card's place in the list.
     */
    public static void share(Context context, String portal, SZItem item, int listPosition, int scrollDepth, boolean fromMenu) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, item.getShareUrl());
        Intent chooser = Intent.createChooser(send, item.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_id", item.getId());
        params.put("position", String.valueOf(listPosition));
        params.put("scroll_depth", String.valueOf(scrollDepth));
        params.put("from", fromMenu ? "menu" : "card");
        StatsReporter.reportShare(portal, "/Share", "/system", params);
    }

    public static void share(Context context, String portal, SZItem item, int listPosition, int scrollDepth) {
        share(context, portal, item, listPosition, scrollDepth, false);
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
