package com.talnero.ads.sharemob;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.ads.sharemob.internal.AdData;

import funu.AppLogger;
import funu.EventReporter;
import funu.TrackReporter;

import java.util.HashMap;

/**
 * A loaded ad of the app's own ad network: how its card looks, and its click, which is reported
 * and opens the ad's action.
 */
public class ShareMobAd extends Ad {
    private final Context context;
    private final AdData adData;

    /**
     * Told when the ad opens its mini video.
     */
    public interface MiniVideoCallback {
        void onOpenMiniVideo(Ad ad);
    }

    public ShareMobAd(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public AdData getAdshonorData() {
        return adData;
    }

    public String getPlacementId() {
        return adData.getPlacementId();
    }

    public String getAdId() {
        return adData.getAdId();
    }

    /** The card's style settings; null when the ad sends none. */
    public AdData.Style getStyle() {
        AdData.ExtraData extraData = adData.getExtraData();
        return extraData == null ? null : extraData.getStyle();
    }

    public boolean isIconStyle() {
        return "icon".equals(adData.getStyle());
    }

    public boolean isGradeStyle() {
        return "grade".equals(adData.getStyle());
    }

    public int getIconType() {
        return adData.getIconType();
    }

    public int getInstallCount() {
        return adData.getInstallCount();
    }

    /**
     * Reports a click on the ad's content and opens its action; an ad without an action url is
     * only reported.
     */
    public void handleClick() {
        reportClick(context, "content", 0);
        String url = adData.getActionUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.debug("AD.ShareMobAd", "no activity for " + url);
        }
    }

    /**
     * Reports that the ad was shown, to the stats and to the ad's impression trackers.
     */
    public void reportShow(Context context) {
        EventReporter.reportEvent(context, "Adshonor_Show", baseParams());
        TrackReporter.report(adData.getImpressionTrackUrls(), TrackType.IMPRESSION, adData.getAdId());
    }

    /**
     * Reports a click on the part of the card named by source, with the action it leads to, to the
     * stats and to the ad's click trackers.
     */
    public void reportClick(Context context, String source, int actionType) {
        HashMap<String, String> params = baseParams();
        params.put("source", source);
        params.put("action_type", String.valueOf(actionType));
        EventReporter.reportEvent(context, "Adshonor_Click", params);
        TrackReporter.report(adData.getClickTrackUrls(), TrackType.CLICK, adData.getAdId());
    }

    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id", adData.getAdId());
        params.put("placement_id", adData.getPlacementId());
        params.put("creativeid", adData.getCreativeId());
        return params;
    }
}
