package com.talnero.ads.layer;

import com.talnero.ads.base.AdObject;

/**
 * A loaded ad together with the layer (slot item) that loaded it: the layer's id and name and the
 * ad network (platform) that served it.
 */
public class AdLayer extends AdObject {
    private final String layerId;
    private final String layerName;
    private final String platform;

    public AdLayer(String adId, Object ad, String layerId, String layerName, String platform) {
        super(adId, ad);
        this.layerId = layerId;
        this.layerName = layerName;
        this.platform = platform;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getPlatform() {
        return platform;
    }
}
