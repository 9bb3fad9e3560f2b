package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.core.io.sfile.SFile;

/**
 * The apps that the browser downloads for an ad: their package's request, the hand-over to the
 * installer and the reports of their steps.
 */
public class BrowserInstallHelper {

    /** The install request of the package file or unpacked split package; null if it is not there. */
    public static DownloadRequest getDownloadRequest(SFile file) {
        return InstallFlow.findRequest(file);
    }

    /** The browser's package is ready: it goes to the installer, and the hand-over is reported. */
    public static void handleResult(DownloadRequest request, String url, boolean loaded) {
        if (request == null) {
            return;
        }
        String portal = request.getExtraString("portal");
        InstallFlow.install(request, portal, true);
        reportAction(portal, "install", url, request.getName(), loaded);
    }

    /** Reports a step (action) of an app that the browser downloads ("Ad_Browser_Install"). */
    public static void reportAction(String portal, String action, String url, String pkg, boolean success) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Browser_Install", "portal", portal, "action", action,
                "url", url, "pkg", pkg, "result", String.valueOf(success));
    }
}
