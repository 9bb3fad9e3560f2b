/*
 * Wraps ad-layer calls for a splash ("flash") ad load, region-based ad preloading and a readiness
 * check for one placement. loadFlashAd builds the slot's AdInfo and hands the caller's request and
 * LoadCallback to a FlashAdLoadListener passed to AdLayerManager.loadAd.
 */
package funu;

import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.RegionConfig;
import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdPreloadManager;
import com.talnero.ads.AdSdkState;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadContext;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.component.ads.AdConfig;
import com.talnero.component.ads.AdPlacementIds;
import com.talnero.core.lang.AppContext;

public class AdHelper {

    public interface LoadCallback {
        void onAdLoaded(AdObject adObject);

        void onAdFailed(String str, String str2, String str3, AdException adException);
    }

    public static void loadFlashAd(AdLoadContext request, LoadCallback loadCallback) {
        AdInfo adInfo = AdListCleaner.createAdInfo(AdSlotIds.splashId);
        // The "pos" extra tags this request with the flash position.
        adInfo.putExtra("pos", "flash");
        AdLayerManager.loadAd(adInfo, new FlashAdLoadListener(request, loadCallback));
    }

    public static void initAds() {
        // The region is chosen from the country code read through the app context before
        // preloading starts.
        AdPreloadManager.preload(true, RegionConfig.forCountry(CountryCodeProvider.getCountryCode(AppContext.get())), 0L);
    }

    public static boolean isAdEnabled() {
        // True only when no ad is cached for the checked placement, the config enables it and the
        // SDK is ready. The checks short-circuit left to right, so the cache lookup always runs
        // first.
        return !AdLayerManager.hasCachedAd(AdListCleaner.createAdInfo(AdPlacementIds.checkedAdId)) && AdConfig.isEnabled(AdPlacementIds.checkedAdId) && AdSdkState.isReady();
    }
}
