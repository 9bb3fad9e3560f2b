package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdRequest;

/**
 * Loads one placement's ad for the view that shows it (its container): the answer goes to
 * PlacementResponseHandler; a VAST ad shows once its video is ready, any other at once. The load
 * listener hears why a load failed.
 */
public class AdViewController {
    final Context context;
    final String placementId;
    final VastLoadListener container;
    VastLoadListener loadListener;
    AdData adData;
    ShareMobAd nativeAd;
    /** The ad server's time of the last answer, in ms. */
    long serverTime;
    boolean vastLoaded;

    public AdViewController(Context context, String placementId, VastLoadListener container) {
        this.context = context;
        this.placementId = placementId;
        this.container = container;
    }

    public void load(VastLoadListener loadListener) {
        this.loadListener = loadListener;
        vastLoaded = false;
        new AdRequest.Builder(context, placementId).build().send(null, new PlacementResponseHandler(this));
    }

    void setAdData(AdData adData) {
        this.adData = adData;
        this.nativeAd = new ShareMobAd(context, adData);
    }

    void onAdDataLoaded(AdData adData, boolean cached) {
        showAd(nativeAd, cached);
    }

    /** The container shows the ad (cached: one kept from an earlier answer). */
    void showAd(ShareMobAd ad, boolean cached) {
        container.onAdLoaded(ad);
    }
}
