package com.talnero.ads.layer;

/**
 * How a layer item of a static slot table is loaded: PRIOR_PRELOAD items are loaded ahead, by the
 * slot's preload, in their sequence after their delay.
 */
public enum LayerLoadType {
    PRIOR_PRELOAD
}
