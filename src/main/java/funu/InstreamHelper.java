package funu;

import android.content.Context;

/**
 * In-stream (in-video) ads: the ad layer has no loader for them (AdLayerManager.initialize makes
 * none), so no device supports them.
 */
public class InstreamHelper {

    public static boolean isSupported(Context context) {
        return false;
    }
}
