package com.talnero.ads.sharemob.action;

import com.talnero.ads.sharemob.BaseNativeAd2;

/**
 * The action of a click on an ad: its kind, the advertised app's package and the action's
 * parameters, as the ad server sent them.
 */
public class AdAction {
    final BaseNativeAd2 ad;
    final String params;
    final String packageName;
    final int actionType;

    public AdAction(BaseNativeAd2 ad, String params, String packageName, int actionType) {
        this.ad = ad;
        this.params = params;
        this.packageName = packageName;
        this.actionType = actionType;
    }
}
