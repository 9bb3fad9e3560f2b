package com.talnero.ads.download;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.core.io.sfile.SFile;

import funu.PackageChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the download requests by their local file, so a downloaded file finds its request again.
 */
public class DownloadChecker {

    private static final Map<String, DownloadRequest> items = new HashMap<>();

    public static synchronized DownloadRequest getDownloadItem(SFile file) {
        return file == null ? null : items.get(file.getAbsolutePath());
    }

    /**
     * Records where the item came from and whether its file exists, and keeps it under its file.
     */
    public static synchronized void updateDownloadItem(DownloadRequest item, String from, boolean isExist) {
        if (item == null || item.getFilePath() == null) {
            return;
        }
        item.putExtra("from", from);
        item.putExtra("is_exist", String.valueOf(isExist));
        items.put(item.getFilePath(), item);
    }

    /**
     * Drops the kept requests whose file is gone, so a deleted download finds no stale request.
     */
    public static synchronized void check() {
        items.values().removeIf(item -> !new File(item.getFilePath()).exists());
    }

    /**
     * Whether the package's install is to be reported: it is installed and, unless its OBB is
     * ignored, an OBB folder that it has holds its files.
     */
    public static boolean shouldReportInstall(String packageName, boolean ignoreObb) {
        Context context = ContextHolder.getContext();
        if (!PackageChecker.isInstalled(context, packageName)) {
            return false;
        }
        File obbRoot = context.getObbDir().getParentFile();
        String[] obbFiles = obbRoot == null ? null : new File(obbRoot, packageName).list();
        return ignoreObb || obbFiles == null || obbFiles.length > 0;
    }
}
