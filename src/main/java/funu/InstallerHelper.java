/*
 * Starts package installs. An empty path is reported to the callback at once; if
 * GpConnectionManager is already connected an InstallTask is submitted, and otherwise a pending
 * InstallCallback is registered before connecting. cancelAll disconnects the manager.
 */
package funu;

import android.text.TextUtils;

import com.talnero.installer.InstallCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class InstallerHelper {
    static void notifyResult(int status, int result, InstallCallback installResultCallback) {
        if (installResultCallback != null) {
            installResultCallback.onInstallEvent(status, null, result, null, null, null);
        }
    }

    public static void install(String packageName, String path, InstallCallback installResultCallback) {
        // Short form that passes an empty title.
        install(packageName, "", path, installResultCallback);
    }

    public static void install(String packageName, String title, String path, InstallCallback installResultCallback) {
        if (TextUtils.isEmpty(path)) {
            // Reports status 1 with result 4 for a null or empty path; the other event fields are
            // null, and nothing happens without a callback.
            notifyResult(1, 4, installResultCallback);
        } else if (GpConnectionManager.getInstance().isConnected()) {
            InstallTask installTask = new InstallTask(packageName, title, path, installResultCallback);
            TaskScheduler.submit(installTask);
        } else {
            // The flag starts false and travels with the pending callback, which is added before
            // connect so it is registered by the time the connection attempt begins.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            funu.InstallCallback pendingInstall = new funu.InstallCallback(atomicBoolean, packageName, title, path, installResultCallback);
            GpConnectionManager.getInstance().addCallback(pendingInstall);
            GpConnectionManager.getInstance().connect();
        }
    }

    public static void cancelAll() {
        GpConnectionManager.getInstance().disconnect();
    }
}
