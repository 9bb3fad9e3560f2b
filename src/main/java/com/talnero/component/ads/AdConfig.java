package com.talnero.component.ads;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Whether an ad layer is on, from the ad settings ("ad_config": "enabled_" + layer id); a layer is
 * on unless the settings turn it off.
 */
public class AdConfig {

    public static boolean isEnabled(String layerId) {
        return new Settings(AppContext.getContext(), "ad_config").getBoolean("enabled_" + layerId, true);
    }
}
