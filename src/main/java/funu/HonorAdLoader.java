package funu;

import android.app.Application;
import android.content.Context;

import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.placement.PlacementRequest;
import com.talnero.ads.utils.AppUtils;
import com.talnero.core.lang.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own ad network's loader of native ads (splash, feed cards, banners): an item's
 * placement is asked of the ad server through PlacementRequest, off the main thread, and each ad
 * it answers becomes a ShareMobAd; a placement with no ad is "no fill" (1001).
 */
public class HonorAdLoader extends BaseAdLoader {
    public static final String adPrefix = AppUtils.isHonorEnabled() ? "adshonor" : "adsh";

    public HonorAdLoader(AdContext adContext) {
        super(adContext);
        this.sourceId = this.prefix = adPrefix;
    }

    @Override
    public int isSupport(AdItem item) {
        if (item != null && isRestricted(item)) {
            return 1001;
        }
        return super.isSupport(item);
    }

    @Override
    protected void doStartLoad(AdItem item) {
        AdsInitializer2.init((Application) this.adContext.getContext());
        TaskBase.execute(new PlacementLoadTask(this, item));
    }

    /** Asks for the placement in the background and hands its ads to the loader on the main thread. */
    static final class PlacementLoadTask extends TaskBase.Task {
        private final HonorAdLoader loader;
        private final AdItem item;
        private final List<AdObject> ads = new ArrayList<>();

        PlacementLoadTask(HonorAdLoader loader, AdItem item) {
            super("AD.HonorAdLoader");
            this.loader = loader;
            this.item = item;
        }

        @Override
        public void execute() {
            Context context = AppContext.getContext();
            for (AdData adData : new PlacementRequest(context, item.placementId).load().getAds()) {
                ads.add(new AdObject(item.adId, new ShareMobAd(context, adData)));
            }
        }

        @Override
        public void callback(Exception e) {
            if (e != null) {
                loader.notifyAdError(item, e instanceof AdException ? (AdException) e
                        : new AdException(AdException.ERROR_CODE_NO_FILL, "load failed for " + item.placementId + ": " + e));
            } else if (ads.isEmpty()) {
                loader.notifyAdError(item, new AdException(AdException.ERROR_CODE_NO_FILL, "no ad for " + item.placementId));
            } else {
                loader.notifyAdLoaded(item, ads);
            }
        }
    }
}
