package com.talnero.ads;

import com.talnero.ads.utils.AdListCleaner;

import java.util.List;

/**
 * Preloads layers by id into the layer manager's cache.
 */
class AdPreloader {

    static void preload(List<String> layerIds) {
        for (String layerId : layerIds) {
            AdLayerManager.preload(AdListCleaner.createAdInfo(layerId), false, null);
        }
    }
}
