/*
 * Handles confirmation of a share dialog choice. It runs the chosen share, forwards the entry to
 * an optional wrapped listener, then reports a share action to stats. The content fields are fixed
 * at construction, and only the non-empty ones go into the report.
 */
package funu;

import android.text.TextUtils;

import com.talnero.widget.dialog.base.OnOkListener;
import com.talnero.widget.dialog.share.entry.FileShareEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.LinkedHashMap;

final class ShareOkListener implements OnOkListener<SocialShareEntry> {
    final ShareContent shareHelper;
    final OnOkListener listener;
    final String pathPrefix;
    final String url;
    final String text;
    final String title;
    final String description;
    final String webPage;

    ShareOkListener(ShareContent shareHelper, OnOkListener listener, String pathPrefix, String url, String text, String title, String description, String webPage) {
        this.shareHelper = shareHelper;
        this.listener = listener;
        this.pathPrefix = pathPrefix;
        this.url = url;
        this.text = text;
        this.title = title;
        this.description = description;
        this.webPage = webPage;
    }

    @Override
    public void onOk(SocialShareEntry entry) {
        // A file entry shares the file only when the share content has a file URI; every other
        // case uses the entry's general share.
        if (entry instanceof FileShareEntry && this.shareHelper.getFileUri() != null) {
            entry.shareFile();
        } else {
            entry.share();
        }

        OnOkListener listener = this.listener;
        if (listener != null) {
            listener.onOk(entry);
        }

        PveStatsBuilder builder = PveStatsBuilder.create();
        builder.append(this.pathPrefix);
        builder.append("/Share");
        String path = builder.build();
        String entryId = entry.getShareKey();
        // Insertion order is kept, so parameters appear as url, text, title, description and
        // webPage, skipping any that are null or empty.
        LinkedHashMap params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(this.url)) {
            params.put("url", this.url);
        }

        if (!TextUtils.isEmpty(this.text)) {
            params.put("text", this.text);
        }

        if (!TextUtils.isEmpty(this.title)) {
            params.put("title", this.title);
        }

        if (!TextUtils.isEmpty(this.description)) {
            params.put("description", this.description);
        }

        if (!TextUtils.isEmpty(this.webPage)) {
            params.put("webPage", this.webPage);
        }

        // The action is "/" plus the entry's share key; for example, the key mail gives /mail.
        StatsReporter.reportAction(path, this.text, "/" + entryId, params);
    }
}
