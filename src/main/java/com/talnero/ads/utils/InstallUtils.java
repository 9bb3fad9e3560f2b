package com.talnero.ads.utils;

import android.content.Context;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;

/**
 * Opens the package installer on a downloaded app.
 */
public class InstallUtils {

    /** Hands the request's app, downloaded at apkPath, to the installer from the request's portal. */
    public static void install(Context context, DownloadRequest request, String apkPath) {
        request.setFilePath(apkPath);
        InstallFlow.install(request, request.getExtraString("portal"), true);
    }
}
