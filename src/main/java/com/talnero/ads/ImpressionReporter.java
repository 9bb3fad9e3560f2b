package com.talnero.ads;

import funu.AdShowObserver;
import funu.ImpressionStats;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.utils.UrlUtils;

import java.util.LinkedHashMap;

final class ImpressionReporter implements AdShowObserver {
    @Override
    public void onAdShown(AdInfo adInfo, AdObject adObject, int viewType, LinkedHashMap<String, String> extra) {
        AdSlot adSlot = AdLayerManager.getAdSlot(adInfo.getLayerId());
        String viewId = viewType == 1 && adObject != null ? adObject.getStringExtra("view_id") : adSlot.viewId;
        String invInfo = adObject != null ? adObject.getStringExtra("inv_info") : adSlot.getInvInfo();
        String encodedInfo = UrlUtils.encode(adInfo.extraInfo);
        ImpressionStats.reportShow(ContextHolder.getContext(), adSlot.placementId, invInfo, viewId, encodedInfo);
    }
}
