/*
 * Shares content to one fixed app package, as the other SocialShareEntry subclasses do, but
 * chooses the target activity differently on some devices. When BrandUtils reports one of two
 * brands and the installed app's share activity name contains a specific share handler class,
 * resolveActivityClass returns that class. Otherwise it defers to the base lookup. share() runs
 * the base flow and then sends buildShareText(true). shareToStory sends the file as a video to the
 * story action, or calls fallbackShare when nothing handles it.
 */
package com.talnero.widget.dialog.share.entry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.talnero.core.lang.ContextProvider;
import com.talnero.widget.dialog.share.ShareEntryProvider;

import java.util.Map;

import funu.BrandUtils;
import funu.ShareContent;
import funu.FormatUtils;

import video.watchit.R;

/**
 * instagram分享
 */
public class InstagramEntry extends SocialShareEntry {

    public @Override
    int getIconRes() {
        return R.drawable.ahn;
    }

    public @Override
    int getLabelRes() {
        return R.string.ae8;
    }

    public @Override
    String getPackageName() {
        return "com.instagram.android";
    }

    public @Override
    String getShareKey() {
        return "instagram";
    }

    public @Override
    String getShortCode() {
        return "is";
    }

    public InstagramEntry(Context context, ShareContent content) {
        super(context, content);
    }

    /**
     * This is true only when all three checks pass. A null name, which arises when the package is
     * missing from the map, fails the isEmpty check.
     */
    private boolean isInstagramShareHandler(String activityInfoName) {
        return (BrandUtils.isVivo() || BrandUtils.isOppo())
                && !TextUtils.isEmpty(activityInfoName)
                && activityInfoName.contains("com.instagram.share.handleractivity.ShareHandlerActivity");
    }

    @Override
    protected String resolveActivityClass(Context context, String packageName, ShareType type) {
        // The map goes from package name to activity name for the given share type. A missing
        // package gives null here, which leads to the super lookup.
        Map<String, String> packages = ShareEntryProvider.getSharePackages(context, type);
        String activityInfoName = packages.get(packageName);
        // On a match, the exact handler class name is returned even though the looked-up name only
        // had to contain it.
        return isInstagramShareHandler(activityInfoName)? "com.instagram.share.handleractivity.ShareHandlerActivity": super.resolveActivityClass(context, packageName,
                type);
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
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(content.getFileUri(), ShareType.VIDEO.value());
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null ResolveInfo means no installed activity takes the story action, so
        // fallbackShare() is used instead of startActivity.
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

    @Override
    protected String buildShareText(boolean isWithStoreLink) {
        if (isWithStoreLink) {
            // Example: link "L" with the flag set gives "L", a blank line, and the store URL. With
            // an empty link, content.text is returned in either branch.
            return TextUtils.isEmpty(content.link)? content.text: appendStoreLink(content.link);
        }
        return TextUtils.isEmpty(content.link)? content.text: content.link;
    }

    /**
     * The store URL's id is the running app's package name from ContextProvider, followed by a
     * fixed, already percent-encoded referrer query.
     */
    private String appendStoreLink(String baseLink) {
        return baseLink + "\n\n" + FormatUtils.format("https://play.google.com/store/apps/details?id=%s&%s",
                ContextProvider.getContext().getPackageName(),
                new StringBuilder().append("referrer=utm_source%3D").append("Watchit")
                        .append("%26utm_medium%3Dinvite%26utm_campaign%3Dinvite").toString());
    }
}
