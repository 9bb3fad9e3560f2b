package funu;

import android.content.Context;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.utils.AdListCleaner;

/**
 * Preloads the layer of an ad config once its policy lets the ad show (see {@link AdPolicy}).
 */
class AdPreloader {
    final Context context;
    final String configName;

    AdPreloader(Context context, String configName) {
        this.context = context;
        this.configName = configName;
    }

    void preload() {
        if (AdPolicy.canShow(context, configName)) {
            AdLayerManager.preload(AdListCleaner.createAdInfo(configName), false, null);
        }
    }
}
