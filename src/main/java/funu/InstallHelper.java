package funu;

import android.app.Application;
import android.content.Context;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.content.item.AppItem;

/**
 * Hands a downloaded ad app's file to the package installer, and watches an install: the app's
 * alive page ({@code CPIAliveActivity}) opening reports it opened; an install that waited for the
 * permission to install apps is tried again once the user comes back with it.
 */
public class InstallHelper {
    /** Whether the watched install's app opened its alive page. */
    static volatile boolean aliveActivityOpened;
    /** The watcher of the last install, registered with the application. */
    static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /** Hears that the installed app's alive page opened, with the install's download id. */
    public interface OpenCallback {
        void onResult(boolean opened, String downloadId);
    }

    /**
     * Watches the install of the app item (by its id) from source, reported with why it was tried;
     * needPermission: the install waits for the user's permission to install apps. The last
     * install's watcher is dropped.
     */
    public static void tryInstall(AppItem item, boolean needPermission, String source, String reason, OpenCallback callback) {
        Application app = (Application) com.talnero.ads.ContextHolder.getContext();
        if (lifecycleCallbacks != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        aliveActivityOpened = false;
        lifecycleCallbacks = new InstallRetryLifecycleCallbacks(item, needPermission, item.getId(), callback, source);
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        AppLogger.debug("AD.InstallHelper", "watch install of " + item.getPackageName() + ": " + reason);
    }

    /** Installs the file at path, the download of itemId, from the ads' portal. */
    public static void install(Context context, String path, String itemId, boolean newTask) {
        DownloadRequest request = new DownloadRequest();
        request.setName(itemId);
        request.setDownloadUrl(itemId);
        request.setFilePath(path);
        AppLogger.debug("AD.InstallHelper", "install " + path + " from " + context.getPackageName());
        InstallFlow.install(request, "ad", newTask);
    }
}
