/*
 * Shares content to one fixed app package through the SocialShareEntry helpers: files go through
 * prepareAndShare and text through sendText. share() runs the base-class flow and then sends
 * buildShareText(true). With a non-empty link, that text is the link followed by a blank line and
 * a store listing URL. resolveActivityClass only defers to the base lookup.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;

import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * Telegram分享
 */
public class TelegramEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ai2;
    }

    public @Override
    int getLabelRes() {
        return R.string.aeh;
    }

    public @Override
    String getPackageName() {
        return "org.telegram.messenger";
    }

    public @Override
    String getShareKey() {
        return "telegram";
    }

    public @Override
    String getShortCode() {
        return "te";
    }

    public TelegramEntry(Context context, ShareContent content) {
        super(context, content);
    }


    @Override
    protected String resolveActivityClass(Context context, String packageName, ShareType type) {
        // Pure delegation: activity choice is the base-class lookup for this package and share
        // type.
        return super.resolveActivityClass(context, packageName, type);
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
    void shareExtra() {

    }

    public @Override
    void share() {
        super.share();
        sendText(context, buildShareText(true));
    }

    @Override
    protected String buildShareText(boolean isWithStoreLink) {
        // Example: link "L" with the flag set gives "L", a blank line, then the store URL. With
        // the flag off, the link is sent alone. An empty link yields content.text in both
        // branches.
        if (isWithStoreLink) {
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    /**
     * Builds baseLink, two newlines, then the store URL. Its id is the running app's package name,
     * and its referrer query is already percent-encoded.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
