/*
 * Deferred step of WebMarketActivity.defaultHandle. It captures the package name, referrer, UTM
 * source and medium and the force flag. When called back, it opens the market through
 * MarketUtils.openMarket with the application context, which stays valid after the activity has
 * finished.
 */
package com.talnero.hybrid.ui.deprecated;

import com.talnero.core.utils.MarketUtils;

import funu.TaskExecutor;

class MarketCallback extends TaskExecutor.UICallback {

    final WebMarketActivity activity;
    final String pkgName;
    final String referrer;
    final String utmSource;
    final String utmMedium;
    final boolean forceUseGp;

    MarketCallback(WebMarketActivity webMarketActivity, String pkgNameString, String referrerString, String utmSourceString, String utmMediumString, boolean flag) {
        activity = webMarketActivity;
        pkgName = pkgNameString;
        referrer = referrerString;
        utmSource = utmSourceString;
        utmMedium = utmMediumString;
        forceUseGp = flag;
    }

    public void callback(Exception e) {
        MarketUtils.openMarket(activity.getApplicationContext(), pkgName, referrer, utmSource, utmMedium, forceUseGp);
    }
}
