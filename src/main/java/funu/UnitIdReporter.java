/*
 * Load listener that, when an ad loads, tags the result's stats with the unit id and the load
 * portal given at construction; errors are ignored.
 */
package funu;

import com.talnero.ads.base.AdException;
import com.talnero.ads.common.lang.TimedItem;

final class UnitIdReporter implements AdLoadListener2 {
    final String loadPortal;


    UnitIdReporter(String portal) {
        this.loadPortal = portal;
    }

    @Override
    public void onAdError(String unitId, AdException e) {

    }

    @Override
    public void onAdLoaded(String unitId, CachedAdResult result) {
        TimedItem timedItem = result.getStats();
        timedItem.put("unitId", unitId);
        timedItem.put("load_portal", this.loadPortal);
    }
}
