package funu;

import com.talnero.ads.AdLayerManager;

/**
 * The ads' cache at a sync: the layers' cached ads that are no longer fresh are dropped.
 */
public class AdCacheSync {

    public static void sync() {
        AdLayerManager.trimCache();
    }
}
