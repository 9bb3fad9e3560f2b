package funu;

/**
 * Stands in for the ad SDK's download-state hooks (ad services are not rebuilt): the ad download
 * events that AdDownloadAction hands on are only logged, by the download key.
 */
public class AdJsonLoader {
    private static final String TAG = "AD.AdJsonLoader";

    public static void onDownloadStart(String key) {
        AppLogger.debug(TAG, "download start " + key);
    }

    public static void onDownloadSuccess(String key) {
        AppLogger.debug(TAG, "download success " + key);
    }

    public static void onDownloadStorageError(String key) {
        AppLogger.debug(TAG, "download storage error " + key);
    }

    public static void onDownloadDelete(String key) {
        AppLogger.debug(TAG, "download delete " + key);
    }

    public static void onDownloadPause(String key) {
        AppLogger.debug(TAG, "download pause " + key);
    }
}
