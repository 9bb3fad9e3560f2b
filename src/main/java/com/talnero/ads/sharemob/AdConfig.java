package com.talnero.ads.sharemob;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud config switches of the ads' pages.
 */
public class AdConfig {

    /** Whether an ad clicked without a network may ask for one in a dialog; on unless the cloud config turns it off. */
    public static boolean isOfflineNetDialogEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "offline_net_dialog_enable", true);
    }
}
