/*
 * Shares content to one fixed app package through the SocialShareEntry helpers: files go through
 * prepareAndShare and text through sendText. shareToStory sends the file as a video to the app's
 * story action. share() runs the base-class flow and then sends buildShareText(true). When
 * content.link is set, that text is the link followed by a blank line and a store listing URL with
 * a referrer query.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;

import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * facebook分享
 */
public class FacebookEntry extends SocialShareEntry {

    @Override
    protected String buildShareText(boolean withStoreLink) {
        // A null or empty link falls back to content.text in both branches. A non-empty link
        // either gets the store URL appended (withStoreLink true) or is sent alone (false).
        if (withStoreLink) {
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    public @Override
    int getIconRes() {
        return R.drawable.ahj;
    }

    public @Override
    int getLabelRes() {
        return R.string.ae6;
    }

    public @Override
    String getPackageName() {
        return "com.facebook.katana";
    }

    public @Override
    String getShareKey() {
        return "facebook";
    }

    public @Override
    String getShortCode() {
        return "fb";
    }

    public FacebookEntry(Context context, ShareContent content) {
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
    void shareToStory() {
        Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
        intent.setDataAndType(content.getFileUri(), ShareType.VIDEO.value());
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID");
        // With flags 0, resolveActivity returns null when no installed activity handles the story
        // action. In that case fallbackShare() runs instead, so startActivity is never called for
        // an unhandled intent.
        ResolveInfo infoDefault = context.getPackageManager().resolveActivity(intent, 0);
        if (infoDefault != null) {
            context.startActivity(intent);
        } else {
            // 备用方案
            fallbackShare();
        }
    }

    public @Override
    void share() {
        super.share();
        sendText(context, buildShareText(true));
    }

    /**
     * For example, link "L" becomes "L", two newlines, then the store URL. Its id is the running
     * app's package from ContextProvider, followed by the prebuilt referrer string, which is
     * already percent-encoded.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
