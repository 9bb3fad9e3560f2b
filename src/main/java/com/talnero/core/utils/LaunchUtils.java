package com.talnero.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnero.core.Logger;

import funu.ShareFileUri;

import java.io.File;

/**
 * Hands the user on to another app: the package installer, the market, Facebook.
 */
public class LaunchUtils {
    private static final String TAG = "LaunchUtils";

    /**
     * Opens the installer for the package file at the path; a missing file or no installer shows
     * the failure message (when a message is given).
     */
    public static void installApp(Context context, String path, boolean newTask, int failedMsgId) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                throw new IllegalStateException("no package file " + path);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ShareFileUri.getUriForFile(context, file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "install " + path + ": " + e);
            if (failedMsgId != 0) {
                Toast.makeText(context, failedMsgId, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openMarket(Context context, String packageName, String referrer, String utmSource, String utmMedium, boolean forceUseGp) {
        MarketUtils.openMarket(context, packageName, referrer, utmSource, utmMedium, forceUseGp);
    }

    /**
     * The Facebook app's page of the id when the app is there, else the page's path on the web.
     */
    public static void openFacebook(Context context, String facebookId, String facebookPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return;
        } catch (Exception e) {
            Logger.w(TAG, "no facebook app: " + e);
        }
        String path = TextUtils.isEmpty(facebookPath) ? facebookId : facebookPath;
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + path));
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(web);
        } catch (Exception e) {
            Logger.w(TAG, "no browser: " + e);
        }
    }
}
