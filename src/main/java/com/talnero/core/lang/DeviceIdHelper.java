package com.talnero.core.lang;

import funu.BeylaSettings;

/**
 * The install's device ids: a reset drops the analytics (beyla) id, so the next ask makes a new one.
 */
public class DeviceIdHelper {
    public static synchronized void resetDeviceId() {
        new BeylaSettings(ObjectStore.getContext()).remove("beyla_id");
    }
}
