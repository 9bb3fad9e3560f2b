package com.talnero.component.ads;

import funu.AdHelper;

/**
 * The ad component's hooks: when the network is back, the ads kept ahead are preloaded again, as
 * at the start.
 */
public class AdComponent {

    public static void onNetworkConnected() {
        AdHelper.initAds();
    }
}
