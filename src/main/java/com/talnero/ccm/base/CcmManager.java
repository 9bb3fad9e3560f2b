package com.talnero.ccm.base;

import funu.Prefs;

/**
 * The cloud-command manager's clock: the time of the app's last start, which it keeps across
 * starts.
 */
public class CcmManager {
    private static final CcmManager INSTANCE = new CcmManager();

    public static CcmManager getInstance() {
        return INSTANCE;
    }

    public void updateTime(long time) {
        Prefs.putLong("ccm_update_time", time);
    }
}
