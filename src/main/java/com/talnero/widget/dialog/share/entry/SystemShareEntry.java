package com.talnero.widget.dialog.share.entry;

import android.content.Context;

import funu.ShareContent;

import video.watchit.R;

/**
 * The system share sheet: the user picks the app.
 */
public class SystemShareEntry extends SocialShareEntry {

    public SystemShareEntry(Context context, ShareContent content) {
        super(context, content);
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_system;
    }

    @Override
    public int getLabelRes() {
        return R.string.share_system;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getShareKey() {
        return "system";
    }

    @Override
    public void shareFile() {
        prepareAndShare(context, content.getFileUri());
    }

    @Override
    public void shareText() {
        sendText(context, content.text);
    }

    @Override
    public void shareExtra() {
    }

    @Override
    public void share() {
        super.share();
        sendText(context, buildShareText(true));
    }
}
