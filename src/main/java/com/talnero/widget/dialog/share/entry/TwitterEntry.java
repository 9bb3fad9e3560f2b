/*
 * Shares content to one fixed app package through the SocialShareEntry helpers: files go through
 * prepareAndShare and text through sendText. share() runs the base-class flow and then sends
 * buildShareText(true). With a non-empty link, that text is the link, a blank line, and a store
 * listing URL for this app with a referrer query.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;

import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * twitter分享
 */
public class TwitterEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ai4;
    }

    public @Override
    int getLabelRes() {
        return R.string.aei;
    }

    public @Override
    String getPackageName() {
        return "com.twitter.android";
    }

    public @Override
    String getShareKey() {
        return "twitter";
    }

    public @Override
    String getShortCode() {
        return "tw";
    }

    public TwitterEntry(Context context, ShareContent content) {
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
    void shareExtra() {

    }

    public @Override
    void share() {
        super.share();
        sendText(context, buildShareText(true));
    }

    @Override
    protected String buildShareText(boolean isWithStoreLink) {

        // A null or empty link returns content.text either way. Example: link "L" with the flag
        // set gives "L", a blank line, then the store URL.
        if (isWithStoreLink) {
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    /**
     * The store URL id comes from ContextProvider's package name, and a fixed referrer query
     * follows that is already percent-encoded.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
