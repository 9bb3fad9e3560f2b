package com.talnero.widget.dialog.share.entry;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnero.core.Logger;

import funu.ShareContent;

import video.watchit.R;

/**
 * Email: opens a mail app with the title as subject and the text and link as body.
 */
public class EmailEntry extends SocialShareEntry {

    public EmailEntry(Context context, ShareContent content) {
        super(context, content);
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_email;
    }

    @Override
    public int getLabelRes() {
        return R.string.share_email;
    }

    /** Any mail app may take it. */
    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getShareKey() {
        return "email";
    }

    @Override
    public void shareFile() {
        prepareAndShare(context, content.getFileUri());
    }

    @Override
    public void shareText() {
        sendMail(content.text);
    }

    @Override
    public void shareExtra() {
    }

    @Override
    public void share() {
        super.share();
        sendMail(buildShareText(true));
    }

    private void sendMail(String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("EmailEntry", e);
        }
    }
}
