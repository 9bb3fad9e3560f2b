package com.talnero.ads.sharemob.action;

import android.text.TextUtils;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * The ad's button actions under their other name (the action type is ActionTypeUtils'), with
 * whether an ad can act offline.
 */
public class ActionHelper extends ActionTypeUtils {

    /** Whether the ad has an action to take once the network is back (its offline guide). */
    public static boolean supportOffline(ShareMobAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getOfflineAction());
    }
}
