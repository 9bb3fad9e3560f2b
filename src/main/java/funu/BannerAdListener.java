/*
 * Banner ad callback handler: every event is logged under one tag, and only clicks go further,
 * being reported to AdReporter with the app context.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;

import java.util.Map;

final class BannerAdListener implements AdListener2 {
    @Override
    public void onAdClicked(String adGroupId, AdObject ad) {
        AppLogger.debug("BannerAdHelper", "onAdClicked");
        // The click report passes an empty string and null for its last two arguments.
        AdReporter.reportClick(ContextHolder.getContext(), ad, "", null);

    }

    @Override
    public void onAdExtraEvent(int event, String adGroupId, AdObject ad, Map<String, Object> extras) {
        AppLogger.debug("BannerAdHelper", "onAdExtraEvent = " + event + " , adGroupId = " + adGroupId);
    }

    @Override
    public void onAdImpression(String adGroupId, AdObject ad) {
        AppLogger.debug("BannerAdHelper", "onAdImpression");
    }
}
