package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.IAdWrapper;
import com.talnero.ads.layer.AdInfo;

/**
 * Shows a layer's loaded full-screen ad (interstitial or rewarded video): the ad that the layer's
 * cache holds for it. Failure codes as the full-screen helper's: 9014 for no ad, 9015 for one
 * that can't show any more.
 */
public class AdShowHelper {

    public static void show(AdInfo adInfo, AdShowListener listener, int adType) {
        AdObject ad = adInfo == null ? null : AdLayerManager.pollCachedAd(adInfo);
        String portal = adInfo == null ? "" : adInfo.getLayerId();
        AppLogger.debug("AD.AdShowHelper", "#show " + portal + ", adType = " + adType + ", ad = " + ad);
        if (ad == null || !(ad.getAd() instanceof IAdWrapper)) {
            listener.onShowError(portal, new AdException(9014));
            return;
        }
        IAdWrapper wrapper = (IAdWrapper) ad.getAd();
        if (!wrapper.isValid()) {
            listener.onShowError(portal, new AdException(9015));
            return;
        }
        wrapper.show();
    }
}
