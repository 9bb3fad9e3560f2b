package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;

import com.talnero.entity.item.SZItem;
import com.talnero.metis.MetisTracker;
import com.talnero.widget.dialog.share.ShareEntryProvider;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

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

    /** Whether the app takes the video itself, which must be downloaded before it is shared. */
    public static boolean needDownloadBeforeShare(Context context, String packageName) {
        return ShareEntryProvider.isVideoPackage(context, packageName);
    }

    /**
     * Shares the item's video file to the app: at once when it is downloaded (localPath), else
     * its download starts and true tells the caller to share it when the download ends.
     */
    public static boolean shareVideoFile(Context context, SZItem item, boolean autoPlay, int playPosition,
                                         String abTest, String portal, String pveCur, String localPath,
                                         String packageName) {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            shareVideo(context, item, item.getCardId(), playPosition, abTest, portal, pveCur, localPath, packageName);
            return false;
        }
        DownloadLauncher.download(context, item, portal, playPosition, pveCur);
        return true;
    }

    /**
     * Sends the downloaded video file to the app (the chooser for an app with no share entry) and
     * reports the share (see reportShare).
     */
    public static void shareVideo(Context context, SZItem item, String cardId, int playPosition, String abTest,
                                  String portal, String pveCur, String filePath, String packageName) {
        ShareContent content = new ShareContent.ShareContentBuilder()
                .setTitle(item.getShareTitle())
                .setId(item.getShareId())
                .setUrl(item.getShareUrl())
                .setFileUri(ShareFileUri.fromFile(context, SFile.create(filePath)))
                .build();
        SocialShareEntry entry = ShareEntryProvider.buildShareEntriesForPackages(context, content,
                Collections.singletonList(packageName), false).get(0);
        reportShare(item, portal, abTest, playPosition, entry);
    }

    /**
     * Sends the downloaded video of the share guide to the entry's app (its content holds the
     * file), then reports the share as shareLink does.
     */
    public static void reportShare(SZItem item, String portal, String abTest, int playPosition, SocialShareEntry entry) {
        entry.shareFile();
        MetisTracker.reportShare(item, playPosition, entry.getShareKey(), System.currentTimeMillis());

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_id", item.getId());
        params.put("played_position", String.valueOf(playPosition));
        if (abTest != null) {
            params.put("abtest", abTest);
        }
        StatsReporter.reportShare(portal, "/Share", "/" + entry.getShareKey(), params);
    }

    /** The share entry of the app for the item's link and title; the chooser's for an unknown app. */
    public static SocialShareEntry createShareEntry(Context context, SZItem item, String packageName) {
        ShareContent content = new ShareContent.ShareContentBuilder()
                .setTitle(item.getShareTitle())
                .setId(item.getShareId())
                .setUrl(item.getShareUrl())
                .build();
        return ShareEntryProvider.buildShareEntriesForPackages(context, content,
                Collections.singletonList(packageName), false).get(0);
    }

    /**
     * The share entry of the first app that the share test offers (installedOnly: of those the
     * device has), or null when it offers none.
     */
    public static SocialShareEntry createShareEntry(Context context, SZItem item, boolean installedOnly) {
        List<String> types = MiniDetailShareABTest.getDefaultShareTypes(installedOnly);
        return types.isEmpty() ? null : createShareEntry(context, item, types.get(0));
    }
}
