/*
 * Share entry with a null package name, which ShareIntentRunnable treats as a case for an
 * unrestricted system chooser. share() runs the base flow and then sends content.link as plain
 * text only when it is non-empty. No store link is added, unlike the per-app entries.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.text.TextUtils;

import funu.ShareContent;

import video.watchit.R;

/**
 * 更多分享
 */
public class MoreEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ahv;
    }

    public @Override
    int getLabelRes() {
        return R.string.aed;
    }

    public @Override
    String getPackageName() {
        // Null means no specific target app.
        return null;
    }

    public @Override
    String getShareKey() {
        return "more";
    }

    public MoreEntry(Context context, ShareContent content) {
        super(context, content);
    }

    public @Override
    void shareFile() {
        prepareAndShare(context, content.getFileUri());
    }

    public @Override
    void shareText() {
        sendText(context, content.text);
    }

    public @Override
    void shareExtra() {}

    public @Override
    void share() {
        super.share();
        if (!TextUtils.isEmpty(content.link)) {
            sendText(context, content.link);
        }
    }
}
