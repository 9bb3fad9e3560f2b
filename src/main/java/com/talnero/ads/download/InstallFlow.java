package com.talnero.ads.download;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;

import com.talnero.ads.ContextHolder;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.utils.LaunchUtils;
import com.talnero.core.utils.PackageUtils;

import androidx.core.content.ContextCompat;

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
    public static final String INSTALL_RESULT = "video.watchit.ads.INSTALL_RESULT";

    /**
     * The start of the app's install flow, off the main thread: the installer sessions that an
     * earlier run left open are dropped.
     */
    public static void startup() {
        PackageInstaller installer = ContextHolder.getContext().getPackageManager().getPackageInstaller();
        for (PackageInstaller.SessionInfo session : installer.getMySessions()) {
            installer.abandonSession(session.getSessionId());
        }
    }

    /** Then, on the main thread: the installer's answers to the split installs are heard. */
    public static void startupDone() {
        Context context = ContextHolder.getContext();
        ContextCompat.registerReceiver(context, new InstallResultReceiver(), new IntentFilter(INSTALL_RESULT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The installer answers a split install: one that waits for the user opens the installer's
     * confirm page; a failure is logged.
     */
    static final class InstallResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (status != PackageInstaller.STATUS_SUCCESS) {
                AppLogger.warn(TAG, "install failed: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            }
        }
    }

    /**
     * The install of the request's APK at apkPath has gone to the installer: it is reported as
     * installed, or as handed over while the app is not there yet.
     */
    public static void finishInstall(DownloadRequest request, boolean installed, String apkPath) {
        DownloadWorker.report(request, installed ? "install_success" : "install_finish");
    }

    /**
     * An activity resumed while the install of the request's app waits: once the app is there the
     * wait ends (its lifecycle callback goes) and the install is finished; else it goes on waiting.
     */
    public static void resume(DownloadRequest request, String apkPath) {
        Context context = ContextHolder.getContext();
        if (!PackageUtils.isInstalled(context, request.getPackageName())) {
            return;
        }
        if (AdDownloader.lifecycleCallbacks != null) {
            ((Application) context).unregisterActivityLifecycleCallbacks(AdDownloader.lifecycleCallbacks);
            AdDownloader.lifecycleCallbacks = null;
        }
        finishInstall(request, true, apkPath);
    }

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
            session.commit(PendingIntent.getBroadcast(context, sessionId, result, PendingIntent.FLAG_MUTABLE).getIntentSender());
        } catch (Exception e) {
            installer.abandonSession(sessionId);
            throw e;
        }
    }
}
