package com.talnero.ads.sharemob;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import funu.AdCacheManager;
import funu.AdLoadStats;
import funu.TaskBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the ad server for the ads of each group of ad ids ("ad_advance" placement, the ids
 * comma-separated, with the load type) and keeps the ads that come in AdCacheManager; each
 * group's load is reported.
 */
final class PreloadAndSaveTask extends TaskBase.AsyncTaskBody {
    final List<List<String>> pieces;
    final int loadType;

    PreloadAndSaveTask(String name, List<List<String>> pieces, int loadType) {
        super(name);
        this.pieces = pieces;
        this.loadType = loadType;
    }

    @Override
    public void execute() {
        for (List<String> ids : pieces) {
            long start = System.currentTimeMillis();
            Map<String, Object> params = new HashMap<>();
            params.put("ad_ids", TextUtils.join(",", ids));
            params.put("load_type", loadType);
            params.put("ad_count", ids.size());
            PlacementRequest.Placement placement = new PlacementRequest(ContextHolder.getContext(), "ad_advance").load(params);
            List<AdData> ads = placement.getAds();
            long duration = System.currentTimeMillis() - start;
            if (ads.isEmpty()) {
                AdLoadStats.reportLoadFailed(AdError.NO_AD.getErrorCode(), TextUtils.join(",", ids), "ad_advance", duration, loadType, "advance");
            }
            for (AdData ad : ads) {
                AdCacheManager.getInstance().add(ad);
                AdLoadStats.reportLoadSuccess(ad.getAdId(), null, "ad_advance", duration, loadType, "advance");
            }
        }
    }
}
