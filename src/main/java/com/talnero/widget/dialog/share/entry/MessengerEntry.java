/*
 * Shares content to one fixed app package through the SocialShareEntry helpers: files go through
 * prepareAndShare and text through sendText. share() runs the base-class flow and then sends
 * buildShareText(true). When content.link is non-empty, that text is the link plus a store listing
 * URL for this app. The resolveActivityClass override adds nothing to the base lookup.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;

import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * Messenger分享
 */
public class MessengerEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ahs;
    }

    public @Override
    int getLabelRes() {
        return R.string.aeb;
    }

    public @Override
    String getPackageName() {
        return "com.facebook.orca";
    }

    public @Override
    String getShareKey() {
        return "messenger";
    }

    public MessengerEntry(Context context, ShareContent content) {
        super(context, content);
    }


    @Override
    protected String resolveActivityClass(Context context, String packageName, ShareType type) {
        // Pure delegation to the base-class activity lookup for this package and share type.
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
        // A null or empty link yields content.text in both branches. Otherwise the flag decides
        // whether the store URL follows the link after a blank line.
        if (isWithStoreLink) {
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    /**
     * Builds baseLink, two newlines, then the store URL. Its id comes from ContextProvider's
     * package name, and its referrer query is already percent-encoded.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
