/*
 * Copies share content to the system clipboard instead of starting another app, so it reports a
 * null package name. share() runs the base-class flow and then copies content.link only when it is
 * non-empty. shareText() copies content.text with surrounding whitespace trimmed, while
 * shareFile() and shareExtra() do nothing.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.utils.ui.ToastHelper;

import funu.ShareContent;

import video.watchit.R;

/**
 * 复制链接
 */
public class ClipboardEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ahr;
    }

    public @Override
    int getLabelRes() {
        return R.string.aea;
    }


    public @Override
    String getPackageName() {
        return null;
    }

    public @Override
    String getShareKey() {
        return "link";
    }

    public ClipboardEntry(Context context, ShareContent content) {
        super(context, content);
    }

    /**
     * Any exception from the clipboard service or the toast is caught and printed, so a failed
     * copy never reaches the caller. The toast appears only after setPrimaryClip returns.
     */
    private void copyToClipboard(String copyText) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null; only the plain text is carried.
            ClipData clipData = ClipData.newPlainText(null, copyText);
            clipboardManager.setPrimaryClip(clipData);

            ToastHelper.show(R.string.me, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public @Override
    void shareFile() {
    }

    public @Override
    void shareText() {
        copyToClipboard(content.text.trim());
    }

    public @Override
    void shareExtra() {

    }

    public @Override
    void share() {
        super.share();
        if (!TextUtils.isEmpty(content.link)) {
            copyToClipboard(content.link);
        }
    }
}
