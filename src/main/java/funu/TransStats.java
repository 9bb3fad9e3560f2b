package funu;

import com.talnero.ads.ContextHolder;

import java.util.HashMap;

/**
 * Stats of the apps that the ads bring in: the installer and the portal each app came through.
 */
public class TransStats {

    public static void recordInstaller(String appKey, String installer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appKey);
        params.put("installer", installer);
        EventReporter.reportEvent(ContextHolder.getContext(), "AD_TransInstaller", params);
    }

    public static void recordPortal(String appKey, String portal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", appKey);
        params.put("portal", portal);
        EventReporter.reportEvent(ContextHolder.getContext(), "AD_TransPortal", params);
    }
}
