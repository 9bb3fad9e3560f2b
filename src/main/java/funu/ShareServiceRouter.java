/*
 * Static helpers that look up a DownloadService2 by route through NavigationManager and forward
 * calls to it. Most helpers use the fixed share-service route, while the two dispatch methods take
 * the route as a parameter. When the lookup returns null, actions become no-ops and queries return
 * false, null or 0.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.content.base.JsonContent;

import java.util.List;

public class ShareServiceRouter {
    public static DownloadService2 getShareService(String service) {
        // Returns whatever the navigation manager finds for the route, so every caller here checks
        // for null.
        return NavigationManager.getInstance().getService(service, DownloadService2.class);
    }

    /**
     * Each status check looks the service up afresh; nothing is cached between calls.
     */
    public static boolean isShareAvailable() {
        DownloadService2 service = getShareService("/transfer/service/share_service");
        if (service != null) {
            return service.isAvailable();
        }
        return false;
    }

    public static boolean isShareReady() {
        DownloadService2 service = getShareService("/transfer/service/share_service");
        if (service != null) {
            return service.isReady();
        }
        return false;
    }

    public static boolean isShareRunning() {
        DownloadService2 service = getShareService("/transfer/service/share_service");
        if (service != null) {
            return service.isRunning();
        }
        return false;
    }

    /**
     * The route comes from the caller, so intents can reach any service registered as
     * DownloadService2.
     */
    public static void dispatchIntent(Context context, String service, Intent intent, String portal) {
        DownloadService2 downloadService = getShareService(service);
        if (downloadService != null) {
            downloadService.handleIntent(context, intent, portal);
        }
    }

    public static void dispatchMessage(Context context, String service, String message) {
        DownloadService2 downloadService = getShareService(service);
        if (downloadService != null) {
            downloadService.handleMessage(context, message);
        }
    }

    public static void sendItems(Context context, List<JsonContent> contentItems, String portal) {
        DownloadService2 downloadService = getShareService("/transfer/service/share_service");
        if (downloadService != null) {
            downloadService.sendItems(context, contentItems, portal);
        }
    }

    /**
     * Null means either no service was found or the service itself returned null.
     */
    public static String getShareInfo() {
        DownloadService2 downloadService = getShareService("/transfer/service/share_service");
        if (downloadService != null) {
            return downloadService.getShareInfo();
        }
        return null;
    }

    /**
     * Gives 0 when the service is absent, which callers cannot tell apart from a real count of
     * zero.
     */
    public static int getShareCount(Context context, int source) {
        DownloadService2 downloadService = getShareService("/transfer/service/share_service");
        if (downloadService != null) {
            return downloadService.getShareCount(context, source);
        }
        return 0;
    }
}
