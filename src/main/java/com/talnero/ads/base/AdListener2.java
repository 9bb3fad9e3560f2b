package com.talnero.ads.base;

import java.util.Map;

/**
 * Events of a shown ad: its impression, a click and the network's other events.
 */
public interface AdListener2 {
    void onAdImpression(String adGroupId, AdObject ad);

    void onAdClicked(String adGroupId, AdObject ad);

    void onAdExtraEvent(int event, String adGroupId, AdObject ad, Map<String, Object> extras);
}
