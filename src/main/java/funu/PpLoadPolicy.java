package funu;

import com.talnero.ads.AdSlotIds;
import com.talnero.component.ads.AdConfig;

/**
 * When the pp layer may load: while the ad settings leave it on.
 */
public class PpLoadPolicy {

    public static boolean canLoad() {
        return AdConfig.isEnabled(AdSlotIds.ppId);
    }
}
