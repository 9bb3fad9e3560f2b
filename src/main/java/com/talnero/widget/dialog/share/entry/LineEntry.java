/*
 * Shares content to one fixed app package through the SocialShareEntry helpers: files go through
 * prepareAndShare and text through sendText. share() runs the base-class flow and then sends
 * buildShareText(true), which puts a store listing URL after a non-empty link. The
 * resolveActivityClass override only delegates, so activity choice is the base-class lookup.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;

import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * Line分享
 */
public class LineEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ahp;
    }

    public @Override
    int getLabelRes() {
        return R.string.ae_;
    }

    public @Override
    String getPackageName() {
        return "jp.naver.line.android";
    }

    public @Override
    String getShareKey() {
        return "line";
    }

    public LineEntry(Context context, ShareContent content) {
        super(context, content);
    }


    @Override
    protected String resolveActivityClass(Context context, String packageName, ShareType type) {
        // Pure delegation: the result is whatever the base class resolves for this package and
        // share type.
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
        // Example: link "L" with the flag set gives "L", a blank line, then the store URL. A null
        // or empty link returns content.text either way.
        if (isWithStoreLink) {
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    /**
     * The store URL uses the running app's package name as id and a fixed referrer query that is
     * already percent-encoded.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
