package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud setting of the offline ads' downloads: whether an offline ad's download fetches its
 * other files beside its APK (on unless the cloud turns it off).
 */
public class AdDownloadConfig {

    public static boolean isOfflineDownloadEnabled() {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "offline_download_enabled", true);
    }
}
