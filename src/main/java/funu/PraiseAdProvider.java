package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.AdListCleaner;

/**
 * The ad that a like's popup shows (PraiseAdMediaItemOperationsView): the own network's ad that the
 * layer AdSlotIds.ppId holds loaded.
 */
public class PraiseAdProvider {
    private static final PraiseAdProvider INSTANCE = new PraiseAdProvider();

    public static PraiseAdProvider getInstance() {
        return INSTANCE;
    }

    /** Takes the layer's loaded ad, null when it holds none of the own network, and preloads the next. */
    public ShareMobAd getNativeAd() {
        AdInfo layer = AdListCleaner.createAdInfo(AdSlotIds.ppId);
        AdObject ad = AdLayerManager.pollCachedAd(layer);
        AdLayerManager.preload(layer, false, null);
        return ad != null && ad.getAd() instanceof ShareMobAd ? (ShareMobAd) ad.getAd() : null;
    }
}
