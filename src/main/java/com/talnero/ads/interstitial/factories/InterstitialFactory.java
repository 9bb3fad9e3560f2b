package com.talnero.ads.interstitial.factories;

import com.talnero.ads.sharemob.internal.AdUtils;

/**
 * The interstitial page's layout of a creative type: the single picture or video page, for every
 * type but the JS tag, whose web creative it can't lay out (null).
 */
public class InterstitialFactory {

    public static AdFactory getFactory(int creativeType) {
        return creativeType == AdUtils.CREATIVE_TYPE_JS_TAG ? null : new SingleImageFactory();
    }
}
