package com.talnero.ads.layer;

import com.talnero.ads.base.AdObject;

/**
 * An ad that a layer loaded, with the id of the ad source (network and format, such as
 * "unityadsbanner-320x50") that filled it.
 */
public class LayerAdObject extends AdObject {
    private final String sourceId;

    public LayerAdObject(String adId, Object ad, String sourceId) {
        super(adId, ad);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
