package com.talnero.ads.sharemob;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.banner.BannerAdListener;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.DownloadWorker;
import com.talnero.ads.player.vast.VastVideoConfig;
import com.talnero.ads.sharemob.action.ActionParams;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.offline.OfflineNetGuideLauncher;
import com.talnero.ads.source.entity.SourceDownloadRecord;
import com.talnero.ads.source.entity.SourceItem;
import com.talnero.ads.utils.NetworkStateUtils;
import com.talnero.component.ads.download.AdDownloaderManager;
import com.talnero.core.utils.PackageUtils;

import funu.AppLogger;
import funu.DownloadFilter;
import funu.EventReporter;
import funu.ReserveManager;
import funu.SourceDownloadCallback;
import funu.SourceDownloadManager;
import funu.TrackReporter;

import java.util.HashMap;

/**
 * A loaded ad of the app's own ad network: how its card looks, and its click, which is reported
 * and opens the ad's action.
 */
public class ShareMobAd extends BaseNativeAd2 {
    private View boundView;
    /** How the ad shows as a flash ad. */
    private FlashMode flashMode = FlashMode.IMAGE;
    private VastVideoConfig vastVideoConfig;

    /**
     * Told when the ad opens its mini video.
     */
    public interface MiniVideoCallback {
        void onOpenMiniVideo(Ad ad);
    }

    /** A loaded ad. */
    public ShareMobAd(Context context, AdData adData) {
        super(context, adData.getPlacementId());
        setAdData(adData);
    }

    /** The loader form: the ad of the placement comes with load(AdData, boolean). */
    public ShareMobAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Whether the ad asks for the ad logo beside it. */
    public boolean showAdLogo() {
        return adData.showAdLogo();
    }

    public String getAdId() {
        return adData.getAdId();
    }

    public String getPid() {
        return adData.getPid();
    }

    public String getRid() {
        return adData.getRid();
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

    public int getCreativeType() {
        return adData.getCreativeType();
    }

    /** The ad's format, as the server numbers it. */
    public int getFormatId() {
        return adData.getAdFormat();
    }

    public String getCreativeId() {
        return adData.getCreativeId();
    }

    public String getTitle() {
        return adData.getTitle();
    }

    public String getContent() {
        return adData.getDescription();
    }

    public String getButtonText() {
        return adData.getButtonText();
    }

    public String getIconUrl() {
        return adData.getIconUrl();
    }

    public String getPackageName() {
        return adData.getPackageName();
    }

    /** The download key of the advertised app's APK download. */
    public String getDownloadId() {
        return AdDownloaderManager.getDownloadId(adData.getDownloadUrl());
    }

    /** The key of the advertised app's APK download, as the video landing page names it. */
    public String getDownloadKey() {
        return getDownloadId();
    }

    public String getSessionId() {
        return adData.getSessionId();
    }

    /** The id of the ad as its native ad: its ad id. */
    public String getNativeAdId() {
        return adData.getAdId();
    }

    public long getExpireTime() {
        return adData.getExpireTime();
    }

    public String getOfflineAction() {
        return adData.getOfflineAction();
    }

    /** An ad of an app that is not out yet, which is booked rather than downloaded. */
    public boolean isComingApp() {
        AdData.BusinessInfo business = adData.getBusinessInfo();
        return business != null && business.getReleaseTime() > System.currentTimeMillis();
    }

    /** A VAST ad's video, ready to play; the ad then plays it. */
    public void setVastVideoConfig(VastVideoConfig vastVideoConfig) {
        this.vastVideoConfig = vastVideoConfig;
    }

    /** A VAST ad's video is its VAST document's, else the ad's own. */
    @Override
    public String getVideoUrl() {
        return vastVideoConfig != null ? vastVideoConfig.getVideoUrl() : super.getVideoUrl();
    }

    /** Whether the ad's button downloads the app without asking first. */
    public boolean isDirectDownload() {
        return adData.isDirectDownload();
    }

    /** The ad's landing page; null when it has none. */
    public AdData.LandingPage getLandingPage() {
        return adData.getLandingPage();
    }

    /**
     * Reports a click on the ad's content and opens its landing page, or its action when it has
     * none; an ad without either is only reported.
     */
    public void handleClick() {
        performClick(context, "content");
    }

    /** A click on the part of the ad named by source, as handleClick() takes a click on its content. */
    public void performClick(Context context, String source) {
        reportClick(context, source, 0);
        if (getLandingPage() != null) {
            openLandingPage();
            return;
        }
        openAction();
    }

    /**
     * A click on the ad's button outside its pages, of a click type of ActionTypeHelper, which the
     * report carries as its action type.
     */
    public void performActionClick(Context context, String source, int clickType) {
        handleClick(context, source, false, false, clickType);
    }

    /**
     * A click on the ad's button on one of its pages (source names the part clicked), reported
     * with its action type: an installed app opens, an app that is not out yet is booked, without
     * a network the offline guide shows the ad, and for the rest the app's APK download starts,
     * resumes or is handed to the installer once it is complete. An ad that is no app opens its
     * action.
     */
    public void handleClick(Context context, String source, boolean isMiddle, boolean isLandPage, int actionType) {
        reportClick(context, source, actionType);
        String packageName = adData.getPackageName();
        if (!TextUtils.isEmpty(packageName) && PackageUtils.isInstalled(context, packageName)) {
            // The app's open request names its package where a download names its URL.
            DownloadRequest request = new DownloadRequest();
            request.setName(packageName);
            request.setDownloadUrl(packageName);
            DownloadWorker.openApp(request);
            return;
        }
        if (isComingApp()) {
            ReserveManager.book(context, this, source);
            return;
        }
        String url = adData.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            openAction();
            return;
        }
        if (!NetworkStateUtils.isNetworkConnected(context)) {
            OfflineNetGuideLauncher.startGuideActivity(context, this);
            return;
        }
        AdDownloadInfo info = new AdDownloadInfo();
        info.url = url;
        info.packageName = packageName;
        info.versionCode = adData.getVersionCode();
        info.adId = getAdId();
        info.adType = "ad";
        info.useInnerDownloader = true;
        AdDownloaderManager.startDownload(context, info);
    }

    /** Opens the ad's landing page, which takes the ad from ContextHolder. */
    private void openLandingPage() {
        Intent intent = new Intent(ContextHolder.getContext(), SAdLandingPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("animation_type", adData.getAnimationType());
        ContextHolder.putExtra("ad_landing_page", this);
        ContextHolder.getContext().startActivity(intent);
    }

    private void openAction() {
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

    /** The ad's card is gone: its view takes no more clicks and its measurement session ends. */
    @Override
    public void destroy() {
        super.destroy();
        onPopupDismissed();
        releaseOmSession();
    }

    /** The image that the ad's popup shows: the ad's picture. */
    public String getPopupImageUrl() {
        return adData.getImageUrl();
    }

    /** The view that shows the ad takes its clicks, which go to the ad's landing or action. */
    public void bindView(View view) {
        boundView = view;
        view.setOnClickListener(v -> handleClick());
    }

    /** The ad's popup is on screen: its show is reported. */
    public void onPopupShown() {
        markShown();
    }

    /** The ad's popup is gone: its view no longer takes the ad's clicks. */
    public void onPopupDismissed() {
        if (boundView != null) {
            boundView.setOnClickListener(null);
            boundView = null;
        }
    }

    /** The banner that shows the ad was seen: its show is reported. */
    public void notifyImpression(BannerAdListener listener) {
        reportShow(context);
    }

    /** The ad's view was clicked: the click is handled as the content's, and the listener told. */
    @Override
    public void performClick() {
        handleClick();
        super.performClick();
    }

    /** The ad's view is on screen: its show is reported. */
    public void markShown() {
        reportShow(context);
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

    /** The ad was shared from its share dialog: the share is reported to the stats. */
    public void onShared() {
        EventReporter.reportEvent(context, "Adshonor_Share", baseParams());
    }

    /**
     * Reports a click on the part of the card named by source, with whether it closed the card
     * and whether it ran the ad's action, to the stats and to the ad's click trackers.
     */
    public void collectClickStats(Context context, String source, ActionParams actionParams) {
        HashMap<String, String> params = baseParams();
        params.put("source", source);
        params.put("click_close", String.valueOf(actionParams.isClickClose()));
        params.put("is_action", String.valueOf(actionParams.isAction()));
        EventReporter.reportEvent(context, "Adshonor_Click", params);
        TrackReporter.report(adData.getClickTrackUrls(), TrackType.CLICK, adData.getAdId());
    }

    /** A flash (splash) ad with a video. */
    public boolean isFlashVideoAd() {
        return "flash".equals(getAdFormatName()) && isVideoAd();
    }

    /** A flash (splash) ad that shows its picture. */
    public boolean isFlashImageAd() {
        return "flash".equals(getAdFormatName()) && !isVideoAd();
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    /** Whether the ad's video is kept in the ad sources cache. */
    public boolean hasCachedVideo(AdData data) {
        return !TextUtils.isEmpty(data.getVideoUrl()) && DownloadFilter.isFiltered(data.getVideoUrl());
    }

    /** Fetches the ad's video into the ad sources cache, kept for a day, for a later show. */
    public void cacheVideo(AdData data) {
        if (TextUtils.isEmpty(data.getVideoUrl())) {
            return;
        }
        SourceItem item = new SourceItem(data.getVideoUrl(), System.currentTimeMillis() + 24 * 3600 * 1000L, 0, 0, data.getAdId());
        SourceDownloadManager.getInstance().startDownload(item, new SourceDownloadCallback() {
            @Override
            public String getTag() {
                return "";
            }

            @Override
            public void onDownloadResult(boolean success, SourceDownloadRecord record, int errorCode, String errorMsg) {
            }

            @Override
            public void onDownloaded(SourceDownloadRecord record) {
            }
        });
    }

    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id", adData.getAdId());
        params.put("placement_id", adData.getPlacementId());
        params.put("creativeid", adData.getCreativeId());
        return params;
    }
}
