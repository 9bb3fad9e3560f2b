/*
 * Reports how a ShareMob ad's poster image load ended to two stats sinks, PosterStats and
 * AdStatsReporter. The placement, start time and card holder are captured when the load starts and
 * read back when the loader calls either callback.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoadHelper;

class AdStatsCallback implements ImageLoadHelper.LoadCallback {
    final AdCardHolder cardHolder;
    final String placementName;
    final long startTime;
    final ShareMobAd adItem;

    /**
     * The start value must come from System.currentTimeMillis, because both callbacks subtract it
     * from the current time to get the load duration.
     */
    AdStatsCallback(AdCardHolder holder, String placement, long start, ShareMobAd ad) {
        cardHolder = holder;
        placementName = placement;
        startTime = start;
        adItem = ad;
    }

    @Override
    public void onFailed(String url, String reason) {
        // The loader's reason string is passed on as the result. The duration is now minus
        // startTime: a load started at 1000 that fails at 2500 reports 1500 ms.
        PosterStats.collectLoadResult(reason, url, placementName, startTime, adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData());
        com.talnero.stats.AdStatsReporter.statsPosterLoadResult(adItem.getPid(), adItem.getRid(), adItem.getPlacementId(), adItem.getCreativeType(), url, System.currentTimeMillis() - startTime, cardHolder.getPortal(), reason);
    }

    @Override
    public void onSuccess(String url) {
        // Success reports the same fields as failure, with the fixed result "success" in place of
        // a reason.
        PosterStats.collectLoadResult("success", url, placementName, startTime, adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData());
        com.talnero.stats.AdStatsReporter.statsPosterLoadResult(adItem.getPid(), adItem.getRid(), adItem.getPlacementId(), adItem.getCreativeType(), url, System.currentTimeMillis() - startTime, cardHolder.getPortal(), "success");
    }
}
