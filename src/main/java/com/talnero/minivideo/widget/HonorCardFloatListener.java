/*
 * Action callback for the float card's button. It turns the auto-click and exposure flags into a
 * click type with ActionTypeHelper, then performs the ad's action click with the source
 * "floatcardbt". It also reports a float-card click stat under the same source.
 */
package com.talnero.minivideo.widget;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionTypeHelper;
import com.talnero.stats.AdStatsReporter;

import funu.AdActionHandler;

class HonorCardFloatListener implements AdActionHandler.ActionCallback {
    final DetailHonorCardView view;
    final ShareMobAd adData;

    HonorCardFloatListener(DetailHonorCardView view, ShareMobAd adData) {
        this.view = view;
        this.adData = adData;
    }

    @Override
    public void onAction(boolean isAutoClick, boolean isExposure) {
        // A null ad makes the whole callback a no-op.
        if (adData == null) return;
        adData.performActionClick(view.getContext(), "floatcardbt",
                ActionTypeHelper.getClickType(isAutoClick, isExposure));
        // The stat needs the adshonor data's creative type, so it is skipped when that data is
        // absent.
        if(adData.getAdshonorData() != null){
            AdStatsReporter.statsVideoFloatCardClick(adData.getAdId(),adData.getPid(),adData.getCreativeId(),adData.getPlacementId(),adData.getRid(),adData.getAdshonorData().getCreativeType()+"","floatcardbt");
        }
    }
}
