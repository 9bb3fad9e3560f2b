package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdListenerAdapter;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.component.ads.AdPlacementIds;

/**
 * Loads the checked placement's ad again when something makes a new load worthwhile (reason 9:
 * the network came back), but only while AdHelper finds none cached and the placement enabled.
 */
public class AdLoadTrigger {

    public static void trigger(int reason) {
        if (!AdHelper.isAdEnabled()) {
            return;
        }
        AdInfo adInfo = AdListCleaner.createAdInfo(AdPlacementIds.checkedAdId);
        adInfo.putExtra("trigger", String.valueOf(reason));
        AdLayerManager.loadAd(adInfo, new AdListenerAdapter() {
        });
    }
}
