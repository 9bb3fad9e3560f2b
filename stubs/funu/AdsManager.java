/*
 * Stand-in for the ad SDK's manager, an ad service that is not rebuilt here: it keeps the app id and
 * config uri it is given, and as no ad network is reached, a load fills no portal and none is ready.
 */
package funu;

import android.content.Context;

import java.util.HashMap;

public class AdsManager {

    private static final AdsManager instance = new AdsManager();
    private static String configUri;

    private Context context;
    private String appId;

    public static AdsManager getInstance() {
        return instance;
    }

    public static void configure(String uri) {
        configUri = uri;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void release() {
        context = null;
    }

    public boolean isReady(String portal) {
        return false;
    }

    public void load(String portal, String adId, long timeout, HashMap<String, String> statsExtra) {
    }
}
