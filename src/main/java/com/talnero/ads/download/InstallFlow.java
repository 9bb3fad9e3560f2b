package com.talnero.ads.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.talnero.ads.ContextHolder;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.utils.LaunchUtils;

import funu.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a downloaded app to the system's package installer: an APK file opens the installer, and
 * the folder of an unpacked split package (its base.apk and split APKs) is installed in one
 * installer session.
 */
public class InstallFlow {
    private static final String TAG = "AD.InstallFlow";
    /** The broadcast that the installer sends with a split package's install result. */
    static final String INSTALL_RESULT = "video.watchit.ads.INSTALL_RESULT";

    /** A request for the app at file, a package file or an unpacked split package; null if it is not there. */
    public static DownloadRequest findRequest(SFile file) {
        if (file == null || !file.exists()) {
            return null;
        }
        DownloadRequest request = new DownloadRequest();
        request.setName(file.getName());
        request.setFilePath(file.getAbsolutePath());
        return request;
    }

    /** The app's package is ready: it goes to the installer. */
    public static void finish(DownloadRequest request, String portal) {
        install(request, portal, true);
    }

    public static void install(DownloadRequest request, String portal, boolean newTask) {
        request.putExtra("portal", portal);
        Context context = ContextHolder.getContext();
        File file = new File(request.getFilePath());
        if (!file.isDirectory()) {
            LaunchUtils.installApp(context, file.getPath(), newTask, 0);
            return;
        }
        try {
            installSplits(context, file.listFiles((dir, name) -> name.endsWith(".apk")));
        } catch (Exception e) {
            AppLogger.warn(TAG, "install " + file + ": " + e);
        }
    }

    private static void installSplits(Context context, File[] apks) throws Exception {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            for (File apk : apks) {
                try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    session.fsync(out);
                }
            }
            Intent result = new Intent(INSTALL_RESULT).setPackage(context.getPackageName());
            session.commit(PendingIntent.getBroadcast(context, sessionId, result, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        }
    }
}
