package com.talnero.widget.dialog.share.entry;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.widget.dialog.share.ShareEntryProvider;

import java.util.ArrayList;

import funu.ShareContent;

import video.watchit.R;

/**
 * One target in the share dialog (an app, the clipboard, the system chooser): it sends the
 * content's file or text to its package by ACTION_SEND intents.
 */
public abstract class SocialShareEntry {
    private static final String TAG = "SocialShareEntry";

    /**
     * MIME type of what is shared; toString gives the intent type.
     */
    public enum ShareType {
        VIDEO("video/*"),
        IMAGE("image/*"),
        TEXT("text/plain");

        private final String mValue;

        ShareType(String value) {
            mValue = value;
        }

        public String value() {
            return mValue;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    protected final Context context;
    protected final ShareContent content;

    public SocialShareEntry(Context context, ShareContent content) {
        this.context = context;
        this.content = content;
    }

    public abstract int getIconRes();

    public abstract int getLabelRes();

    /** The app that receives the share; null lets the user choose. */
    public abstract String getPackageName();

    /** Key of this target in stats. */
    public abstract String getShareKey();

    public String getShortCode() {
        return getShareKey();
    }

    /** The target's name in the share stats: its stats key. */
    public String getName() {
        return getShareKey();
    }

    public abstract void shareFile();

    public abstract void shareText();

    public abstract void shareExtra();

    /** Shares to the app's story; targets without one share the text. */
    public void shareToStory() {
        fallbackShare();
    }

    /** Shares the content's link or text; targets add what they send. */
    public void share() {
        Logger.debug(TAG, "share to " + getShareKey() + ", link: " + content.link);
    }

    protected String buildShareText(boolean withStoreLink) {
        return TextUtils.isEmpty(content.link) ? content.text : content.link;
    }

    /** Sends the text, with the link, when the target's own path is not available. */
    protected void fallbackShare() {
        sendText(context, buildShareText(true));
    }

    /**
     * The activity of the package that takes this share type, or null to let the chooser pick.
     */
    protected String resolveActivityClass(Context context, String packageName, ShareType type) {
        String classes = ShareEntryProvider.getSharePackages(context, type).get(packageName);
        if (TextUtils.isEmpty(classes) || classes.contains("-")) {
            return null;
        }
        return classes;
    }

    protected ShareType getFileShareType() {
        return content.isVideo ? ShareType.VIDEO : ShareType.IMAGE;
    }

    /** Sends the file once the view loop is free, as a video or an image. */
    protected void prepareAndShare(Context context, Uri fileUri) {
        if (fileUri == null) {
            fallbackShare();
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ShareIntentRunnable(this, fileUri, getFileShareType(), context));
    }

    protected void sendText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ShareType.TEXT.value());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    protected void sendMultiple(Context context, String text, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(getFileShareType().value());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /** Opens the entry's package when set and able to take the intent, else the chooser. */
    private void start(Context context, Intent intent) {
        String packageName = getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
                intent = Intent.createChooser(intent, context.getString(R.string.l5));
            }
        } else {
            intent = Intent.createChooser(intent, context.getString(R.string.l5));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
        }
    }
}
