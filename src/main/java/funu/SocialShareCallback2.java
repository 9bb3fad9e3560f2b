/*
 * Share dialog listener that, for the chosen entry, performs the share and forwards the entry to
 * an optional outer callback. It uses a file share when the entry is a FileShareEntry and the
 * config has an icon URI, and a plain share otherwise. It then reports a share stat built from the
 * channel, the entry name and the share fields.
 */
package funu;

import android.text.TextUtils;

import com.talnero.widget.dialog.base.ShareResultListener;
import com.talnero.widget.dialog.share.entry.FileShareEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.LinkedHashMap;

final class SocialShareCallback2 implements ShareResultListener<SocialShareEntry> {
    SocialShareCallback2(ShareDialogConfig owner, ShareResultListener callback, String channel,
            String shareUrl, String shareText, String shareTitle, String shareDescription, String shareWebPage) {
        this.owner = owner;
        this.callback = callback;
        this.channel = channel;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareWebPage = shareWebPage;
    }

    @Override
    public void onOk(SocialShareEntry entry) {
        if (entry instanceof FileShareEntry && owner.getIconUri() != null) {
            entry.shareFile();
        } else {
            entry.share();
        }
        // The outer callback runs after the share call and before the stat is reported; a null
        // callback is skipped.
        if (callback != null) {
            callback.onOk(entry);
        }
        PveStatsBuilder routeBuilder = PveStatsBuilder.create();
        routeBuilder.append(channel);
        routeBuilder.append("/Share");
        final String parent = routeBuilder.build();
        final String item = entry.getName();
        // Only non-empty fields are added. The LinkedHashMap keeps them in the order url, text,
        // title, description, webPage.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(shareUrl)) {
            data.put("url", shareUrl);
        }
        if (!TextUtils.isEmpty(shareText)) {
            data.put("text", shareText);
        }
        if (!TextUtils.isEmpty(shareTitle)) {
            data.put("title", shareTitle);
        }
        if (!TextUtils.isEmpty(shareDescription)) {
            data.put("description", shareDescription);
        }
        if (!TextUtils.isEmpty(shareWebPage)) {
            data.put("webPage", shareWebPage);
        }
        // The share text is passed both as its own argument and inside the data map when it is not
        // empty.
        StatsReporter.reportShare(parent, shareText, "/" + item, data);
    }

    final String shareDescription;
    final String shareText;
    final String shareWebPage;
    final String shareTitle;
    final String channel;
    final ShareResultListener callback;
    final ShareDialogConfig owner;
    final String shareUrl;
}
