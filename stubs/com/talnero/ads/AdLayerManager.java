/*
 * Stand-in for the ad layer (the ad networks behind the app's ad slots), which this build does not
 * have: ad services are not rebuilt. No layer ever has an ad: a load answers "no fill"
 * (AdException 1001) and nothing is cached; its start levels and loader switch are only kept. The
 * ads part replaces it with the real layer.
 */
package com.talnero.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.PreloadListener;
import com.talnero.ads.layer.AdInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdLayerManager {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile int sLevel;
    private static volatile boolean sLoaderEnabled;

    public static void initialize(Application application, int level) {
        sLevel = Math.max(sLevel, level);
    }

    /** The ad networks' start-up details: none, as no network stands behind a layer. */
    public static Map<String, String> getInitInfoMap() {
        return new LinkedHashMap<>();
    }

    public static void setLoaderEnabled(boolean enabled) {
        sLoaderEnabled = enabled;
    }

    /** Answers on the main thread, as a network's load would. */
    public static void loadAd(final AdInfo adInfo, final AdLoadListener listener) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(adInfo.getLayerId(), "", adInfo.getLayerId(),
                        new AdException(AdException.ERROR_CODE_NO_FILL, "no ad"));
            }
        });
    }

    public static boolean hasCachedAd(AdInfo adInfo) {
        return false;
    }

    /** No network stands behind a layer, so none can be preloaded. */
    public static boolean canPreload(AdInfo adInfo) {
        return false;
    }

    public static void preload(AdInfo adInfo, boolean afterShow, PreloadListener listener) {
    }

    public static void bindListener(AdObject ad, AdListener2 listener) {
    }

    public static void handleEmptyResult(List<AdObject> ads) {
    }
}
