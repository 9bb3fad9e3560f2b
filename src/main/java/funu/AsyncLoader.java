package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import java.util.List;

/**
 * Loads the ad of an ad card off the main thread and listens to it once shown: the ad server's
 * ads for the loader's placement, the first of which the loader takes.
 */
class AsyncLoader {
    final Context context;
    private volatile List<AdData> loadedAds;

    AsyncLoader(Context context) {
        this.context = context;
    }

    /** Asks the ad server for the placement of the ad in its loader form; off the main thread. */
    void doLoadAds(ShareMobAd ad) {
        loadedAds = new PlacementRequest(context, ad.getPlacementId()).load().getAds();
    }

    /**
     * Hands the first loaded ad to the loader, which tells its listener (no ad: no fill); a cached
     * one that has expired is not taken.
     */
    void onResultLoadedAd(boolean useCache, ShareMobAd ad, boolean forceRefresh) {
        List<AdData> ads = loadedAds;
        ad.load(ads == null || ads.isEmpty() ? null : ads.get(0), useCache && !forceRefresh);
    }
}
