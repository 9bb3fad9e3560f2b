package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.net.Uri;

import funu.ShareContent;

import video.watchit.R;

/**
 * WhatsApp: sends the file, together with the content's image when it has one.
 */
public class FileShareEntry extends SocialShareEntry {

    /** Gets the extra file to send beside the content's file, or null. */
    public interface UriCallback {
        void onResult(Uri fileUri);
    }

    public FileShareEntry(Context context, ShareContent content) {
        super(context, content);
    }

    @Override
    public int getIconRes() {
        return R.drawable.share_whatsapp;
    }

    @Override
    public int getLabelRes() {
        return R.string.share_whatsapp;
    }

    @Override
    public String getPackageName() {
        return "com.whatsapp";
    }

    @Override
    public String getShareKey() {
        return "whatsapp";
    }

    @Override
    public String getShortCode() {
        return "wa";
    }

    @Override
    public void shareFile() {
        new UriResultListener(this).onResult(content.imageUri);
    }

    @Override
    public void shareText() {
        sendText(context, content.text);
    }

    @Override
    public void shareExtra() {
        shareFile();
    }

    @Override
    public void share() {
        super.share();
        sendText(context, buildShareText(true));
    }
}
