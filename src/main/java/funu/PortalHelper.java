package funu;

import android.content.Context;
import android.text.TextUtils;

/**
 * The portal (entry point) that the app was opened from, kept in AppPortalProvider while the page
 * that recorded it lives. Push portals are reported by their push handlers, not by the pages.
 */
public class PortalHelper {

    /**
     * Makes the portal of a page opened from outside the app the app's current portal.
     */
    public static void recordPortal(Context context, String portal) {
        if (!TextUtils.isEmpty(portal)) {
            AppPortalProvider.fromName(portal);
        }
    }

    /**
     * The page of the portal is gone: the app's current portal goes back to unknown if it is this
     * one.
     */
    public static void release(String portal) {
        if (!TextUtils.isEmpty(portal) && portal.equals(AppPortalProvider.getInstance().toString())) {
            AppPortalProvider.fromName(null);
        }
    }

    public static boolean isCloudPushPortal(String portal) {
        return portal != null && portal.contains("push");
    }

    /**
     * Portals that the splash does not report, because their push handler already has.
     */
    public static boolean isExcluded(String portal) {
        return isCloudPushPortal(portal);
    }
}
