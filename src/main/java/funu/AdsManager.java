package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.PreloadListener;
import com.talnero.ads.layer.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's manager behind AdsInitializer: it keeps the app id and config uri it is given, and
 * serves its portals (the ad layers by id) from the app's ad layer: a load preloads the portal's
 * layer into the layer's cache, and a portal is ready while the cache holds a fresh ad of it.
 */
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
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    public void release() {
        context = null;
    }

    public boolean isReady(String portal) {
        return context != null && !TextUtils.isEmpty(portal) && AdLayerManager.hasCachedAd(new AdInfo(portal));
    }

    /** Preloads the portal's layer; the stats extras go with the load, the ad id names its unit. */
    public void load(String portal, String adId, long timeout, HashMap<String, String> statsExtra) {
        if (context == null || TextUtils.isEmpty(portal) || !AdLayerManager.isInitialized()) {
            AppLogger.debug("AD.AdsManager", "not started, no load of " + portal);
            return;
        }
        AdInfo adInfo = new AdInfo(portal);
        adInfo.unitId = adId;
        if (statsExtra != null) {
            for (Map.Entry<String, String> entry : statsExtra.entrySet()) {
                adInfo.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (timeout > 0) {
            adInfo.putExtra("timeout", String.valueOf(timeout));
        }
        AdLayerManager.preload(adInfo, false, (PreloadListener) null);
    }
}
