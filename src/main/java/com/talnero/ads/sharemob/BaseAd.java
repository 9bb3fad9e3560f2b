package com.talnero.ads.sharemob;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * An ad of the app's own ad network for one placement: the ad data that the ad server sent for it.
 */
public abstract class BaseAd implements Ad {
    final Context context;
    private final String placementId;
    private AdData adData;

    public BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public AdData getAdshonorData() {
        return adData;
    }

    void setAdData(AdData adData) {
        this.adData = adData;
    }

    /** The ad's format by name ("flash", "native", ...); empty before the ad has data. */
    public String getAdFormatName() {
        return getAdshonorData() == null ? "" : getAdshonorData().getAdFormatName();
    }
}
