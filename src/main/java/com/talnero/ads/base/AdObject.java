package com.talnero.ads.base;

/**
 * A loaded ad of a layer: its id and the network's ad object.
 */
public class AdObject {
    private final String adId;
    private final Object ad;

    public AdObject(String adId, Object ad) {
        this.adId = adId;
        this.ad = ad;
    }

    public String getAdId() {
        return adId;
    }

    public Object getAd() {
        return ad;
    }
}
