package funu;

import android.content.Context;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;

/**
 * Hands a downloaded ad app's file to the package installer.
 */
public class InstallHelper {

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
