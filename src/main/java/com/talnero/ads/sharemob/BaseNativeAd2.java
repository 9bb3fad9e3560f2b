/*
 * Base for native ads that exposes loaded ad data through fallback getters and forwards impression
 * and playback events to an Open Measurement session and to tracker URLs. Most getters return 0,
 * -1, "" or null unless isAdDataValid() holds, and each video callback also requires isVideoAd().
 * The OM event methods do nothing until createOMSession has set omAdEvents and, for video,
 * omVideoEvents. Friendly obstructions added before a session exists are cached and registered
 * when createOMSession builds one. Video progress callbacks notify OM and report tracker URLs with
 * the playback position substituted.
 */
package com.talnero.ads.sharemob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.ushareit.adsession.AdEvents;
import com.iab.omid.library.ushareit.adsession.AdSession;
import com.iab.omid.library.ushareit.adsession.video.Position;
import com.iab.omid.library.ushareit.adsession.video.VastProperties;
import com.iab.omid.library.ushareit.adsession.video.VideoEvents;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.action.ActionType;
import com.talnero.ads.sharemob.action.AdAction;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdDetail;
import com.talnero.ads.sharemob.internal.AdUtils;
import com.talnero.ads.sharemob.internal.FriendlyView;
import com.talnero.ads.sharemob.internal.VideoInfo;

import funu.AppLogger;
import funu.OmHelper;
import funu.Preconditions3;
import funu.OnTrackListener;
import funu.TrackReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAd2 extends BaseAd {
    /**
     * Obstructions added while no session exists wait here; createOMSession passes each of them to
     * the new session.
     */
    private List<View> friendlyObstructions = new ArrayList<>();
    private AdListener adListener;
    /**
     * Stays null until createOMSession succeeds, and while it is null onImpression does nothing.
     */
    protected AdEvents omAdEvents;
    /**
     * Created only for video ads, so for other ads every OM video call below is skipped.
     */
    protected VideoEvents omVideoEvents;
    /**
     * Set by createOMSession and cleared by releaseOmSession; addFriendlyObstruction checks it to
     * choose between direct registration and the cache list.
     */
    protected AdSession omAdSession;
    /**
     * This class only stores and returns this listener; it never calls it.
     */
    private OnTrackListener trackerListener;

    public BaseNativeAd2(Context context, String adPlacementId) {
        super(context, adPlacementId);
    }

    /**
     * Like the getters below, this returns a fallback instead of touching ad data that is missing
     * or invalid.
     */
    public int getAdShowCount() {
        return isAdDataValid() ? getAdshonorData().getShowCount() : 0;
    }

    /**
     * Rating falls back to -1 rather than 0, as getScale does.
     */
    public float getRating() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getRating() : -1;
    }

    public OnTrackListener getTrackerListener() {
        return this.trackerListener;
    }

    public String getPackageName() {
        return isAdDataValid() ? getAdshonorData().getPackageName() : "";
    }

    /**
     * Returns null both when no AdData exists and when it exists but is invalid.
     */
    public AdDetail getAdInfo() {
        AdData adData = getAdshonorData();
        if (adData == null) return null;
        return isAdDataValid() ? getAdshonorData().getAdDetail() : null;
    }

    public int getDisplayType() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getDisplayType() : 0;
    }

    /**
     * For the app-download action type the package name serves as the action URL; other types use
     * the stored URL, and invalid data gives "".
     */
    public String getActionUrl() {
        if (!isAdDataValid()) return "";
        if (getAdType() == ActionType.ACTION_APP_DOWNLOAD.getType()) {
            return getPackageName();
        } else {
            return getAdshonorData().getActionUrl();
        }
    }

    public int getOrder() {
        return isAdDataValid() ? getAdshonorData().getOrder() : 0;
    }

    public AdListener getAdListener() {
        return this.adListener;
    }

    public int getWidth() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getWidth() : 0;
    }

    public int getHeight() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getHeight() : 0;
    }

    /**
     * isVideoAd already implies valid data, so any non-video or invalid ad yields 0.
     */
    public long getVideoDuration() {
        if (!isVideoAd()) {
            return 0;
        }
        return getAdshonorData().getCreativeData().getVideoDuration();
    }

    /**
     * Unlike the other getters this has no validity check, so the caller must make sure ad data
     * exists.
     */
    public VideoInfo getVideoInfo() {
        return getAdshonorData().getVideoInfo();
    }

    public String getVideoUrl() {
        if (!isVideoAd()) {
            return "";
        }
        return getAdshonorData().getVideoInfo().getVideoUrl();
    }

    /**
     * Non-video ads give null here, not the "" that getVideoUrl returns.
     */
    public String getCoverUrl() {
        if (!isVideoAd()) {
            return null;
        }
        return getAdshonorData().getCreativeData().getCoverUrl();
    }

    public float getScale() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getScale() : -1;
    }

    public boolean isCacheValid() {
        return isAdDataValid() && getAdshonorData().isCacheValid();
    }

    public boolean isAdDataValid() {
        return getAdshonorData() != null && getAdshonorData().isValid();
    }

    /**
     * Ad format values 1 and 5 count as interactive; invalid data reads as format 0 and so gives
     * false.
     */
    public boolean isInteractiveType() {
        return getAdFormat() == 1 || getAdFormat() == 5;
    }

    public boolean isEndCardEnabled() {
        if (!isVideoAd()) {
            return false;
        }
        return getAdshonorData().getCreativeData().isEndCardEnabled();
    }

    /**
     * All three conditions must hold, and the non-null VideoInfo lets the video methods call
     * getVideoInfo() without a further check.
     */
    public boolean isVideoAd() {
        return isAdDataValid() && AdUtils.isVideo(getAdshonorData()) && getAdshonorData().getVideoInfo() != null;
    }

    /**
     * Each OM video callback has this shape: it returns silently without a video ad, calls OM only
     * when video events exist, and logs and swallows any exception so an OM failure never reaches
     * the caller.
     */
    public void onVideoBufferFinish() {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.bufferFinish();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.bufferFinish");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.bufferFinish e = " + e);
            }
        }
    }

    public void onVideoBufferStart() {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.bufferStart();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.bufferStart");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.bufferStart e = " + e);
            }
        }
    }

    /**
     * There is no ad-data check here, and only IllegalStateException and IllegalArgumentException
     * are caught; any other exception propagates.
     */
    public void onImpression() {
        if (this.omAdEvents != null) {
            AppLogger.debug("AD.AdsHonor.BaseNativeAd", "OM NativeAd [isVideoAd = %s] adEvents.impressionOccurred ", isVideoAd());
            try {
                this.omAdEvents.impressionOccurred();
            } catch (IllegalStateException | IllegalArgumentException e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM IllegalStateException|IllegalArgumentException e = ", e);
            }
        }
    }

    public void onVideoPause() {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.pause();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.pause");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.pause e = " + e);
            }
        }
    }

    public void onVideoResume() {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.resume();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.resume");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.resume e = " + e);
            }
        }
    }

    public void setTrackerListener(OnTrackListener onTrackListener) {
        this.trackerListener = onTrackListener;
    }

    /**
     * OM is told the video is non-skippable and standalone, with autoplay from shouldAutoPlay.
     * Load trackers are still reported with progress 0 when no OM session exists.
     */
    public void onVideoLoaded() {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (omVideoEvents != null) {
            // (boolean isAutoPlay, Position position) 1, 独立视屏；通常为 1
            boolean isAutoPlay = shouldAutoPlay();
            try {
                VastProperties videoProperties = VastProperties.createVastPropertiesForNonSkippableVideo(isAutoPlay, Position.STANDALONE);
                omVideoEvents.loaded(videoProperties);
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.loaded autoPlay = " + isAutoPlay);
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.loaded e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getLoadTrackers(), 0);
    }

    /**
     * Only rejects null; the argument is neither stored nor used.
     */
    public void requireNativeAd(AdData nativeAd) {
        Preconditions3.checkNotNull(nativeAd, "nativeAd");
    }

    /**
     * A "flash" format name, compared case-insensitively, forces autoplay whatever the video info
     * says; a non-video ad never autoplays.
     */
    public boolean shouldAutoPlay() {
        if (!isVideoAd()) return false;
        if ("flash".equalsIgnoreCase(getAdFormatName())) {
            return true;
        }
        return getAdshonorData().getVideoInfo().isAutoPlay();
    }

    /**
     * The position is substituted into the complete trackers; OM receives only the event.
     */
    public void onVideoComplete(int position) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.complete();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.complete");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.complete e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getCompleteTrackers(), position);
    }

    public void onVideoMidpoint(int position) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.midpoint();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.midpoint");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.midpoint e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getMidpointTrackers(), position);
    }

    /**
     * The seconds value feeds both OM and the start trackers.
     */
    public void onVideoStart(int seconds) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            // OM needs a positive duration, so 0 or a negative value becomes 1.0 while 15 stays
            // 15.0; the trackers still get the raw seconds, so 0 stays 0 in the URLs.
            float duration = seconds <= 0 ? 1.0F : seconds;
            try {
                // ( float duration, float videoPlayerVolume); duration -> video duration; videoPlayerVolume；为 0.0（无声音）和 1.0（音频播放器的最大音量）之间的数字
                this.omVideoEvents.start(duration, 1F);
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.start startTime = " + seconds);
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.start e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getStartTrackers(), seconds);
    }

    public void onVideoFirstQuartile(int position) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.firstQuartile();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.firstQuartile");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.firstQuartile e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getFirstQuartileTrackers(), position);
    }

    public void onVideoThirdQuartile(int position) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.thirdQuartile();
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.thirdQuartile");
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.thirdQuartile e = " + e);
            }
        }
        trackVideoProgress(getAdshonorData().getVideoInfo().getThirdQuartileTrackers(), position);
    }

    /**
     * Once the session is finished and nulled, later addFriendlyObstruction calls go to the cache
     * list again.
     */
    void releaseOmSession() {
        if (omAdSession != null) {
            omAdSession.finish();
            omAdSession = null;
        }
    }

    /**
     * Action params come from getAdshonorData() unguarded, so ad data must exist, while the
     * package name and type fall back to "" and 0.
     */
    public AdAction createAction() {
        return new AdAction(this, getAdshonorData().getActionParams(), getPackageName(),
                getAdType());
    }


    public int getAdType() {
        return isAdDataValid() ? getAdshonorData().getActionType() : 0;
    }

    public String getTitle() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getTitle() : "";
    }

    public String getDescription() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getDescription() : "";
    }

    public String getImageUrl() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getImageUrl() : "";
    }

    public String getAdId() {
        return isAdDataValid() ? getAdshonorData().getAdId() : "";
    }

    public String getButtonText() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getButtonText() : "";
    }

    /**
     * Invalid data gives null here rather than an empty list.
     */
    public List<String> getTrackUrls() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getTrackUrls() : null;
    }


    public int getTemplateId() {
        return isAdDataValid() ? getAdshonorData().getTemplateId() : 0;
    }

    public String getSourceName() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getSourceName() : "";
    }

    public int getAdFormat() {
        return isAdDataValid() ? getAdshonorData().getAdFormat() : 0;
    }

    public String getAdLogoUrl() {
        return isAdDataValid() ? getAdshonorData().getCreativeData().getAdLogoUrl() : "";
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Friendly views come from the OM test view when testing is enabled and one is set, and from
     * the ad data otherwise. No views means no session is created, and the parameter is the ad's
     * view.
     */
    public void createOMSession(View url) {
        List<FriendlyView> views = new ArrayList<>();
        if (ShareMobConfig.isOmTestEnabled() && OmHelper.getTestFriendlyView() != null) {
            views.add(OmHelper.getTestFriendlyView());
        } else {
            views = getAdshonorData().getFriendlyViews();
        }
        if (views == null || views.isEmpty()) {
            AppLogger.debug("AD.AdsHonor.BaseNativeAd", getAdId() + "#createOMSession function is closed");
            return;
        }
        // A view that is not a ViewGroup is replaced by its parent; if the parent is not a
        // ViewGroup either, no session is made.
        View parentView = url;
        if (!(url instanceof ViewGroup)) {
            if (!(url.getParent() instanceof ViewGroup)) {
                AppLogger.debug("AD.AdsHonor.BaseNativeAd", getAdId() + "#createOMSession parentView should be adRootView");
                return;
            }
            parentView = (ViewGroup) url.getParent();
        }

        boolean isVideoAd = isVideoAd();
        AppLogger.debug("AD.AdsHonor.BaseNativeAd", "#createOMSession isVideo = " + isVideoAd);
        try {
            String adId = getAdId();
            // A tag that is an AdObject supplies the ad id through its "mAdId" string; otherwise
            // getAdId() is used, which is "" for invalid data.
            String exactAdId = url.getTag() instanceof AdObject ? ((AdObject) url.getTag()).getString("mAdId") : adId;
            omAdSession = OmHelper.createAdSession(exactAdId, isVideoAd, views);
            if (omAdSession == null) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "createOMSession = null");
                return;
            }
            omAdSession.registerAdView(parentView);
            // A rejected obstruction is logged and skipped, so the remaining cached views are
            // still registered.
            if (friendlyObstructions!= null && friendlyObstructions.size() > 0) {
                for (View item : friendlyObstructions) {
                    AppLogger.debug("AD.AdsHonor.BaseNativeAd", "adSession#addFriendlyObstruction  view = " + (item == null ? "null" : item.getId()));
                    try {
                        omAdSession.addFriendlyObstruction(item);
                    } catch (IllegalArgumentException ex) {
                        AppLogger.error("AD.AdsHonor.BaseNativeAd", "adSession#addFriendlyObstruction  e = " + ex);
                    }

                }
            }
            // The steps run in order: register the view, add obstructions, create the event
            // objects, and only then start the session.
            omAdEvents = AdEvents.createAdEvents(omAdSession);

            if (isVideoAd) {
                omVideoEvents = VideoEvents.createVideoEvents(omAdSession);
            }
            omAdSession.start();
        } catch (IllegalArgumentException | IllegalStateException e) {
            AppLogger.debug("AD.AdsHonor.BaseNativeAd", "#createOMSession e = " + e);
        }
    }

    /**
     * Every "{PLAYDURATION}" in each URL is replaced by the progress value, so
     * "a?t={PLAYDURATION}" with 12 becomes "a?t=12". The list is then reported as VIDEO tracking
     * under the ad id, and a null list would throw.
     */
    private void trackVideoProgress(List<String> urls, int progress) {
        List<String> newList = new ArrayList<>();
        for (String src : urls) {
            src = src.replace("{PLAYDURATION}", String.valueOf(progress));
            newList.add(src);
        }
        TrackReporter.report(newList, TrackType.VIDEO, getAdId());
    }

    /**
     * The volume is passed to OM unchanged.
     */
    public void onVolumeChange(float volume) {
        if (!isAdDataValid() || !isVideoAd()) {
            return;
        }
        if (this.omVideoEvents != null) {
            try {
                this.omVideoEvents.volumeChange(volume);
                AppLogger.verbose("AD.AdsHonor.BaseNativeAd", "OM videoEvents.volumeChange volume = " + volume);
            } catch (Exception e) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "OM videoEvents.volumeChange e = " + e);
            }
        }
    }

    /**
     * Null views are ignored. With a live session the view is registered at once and a rejection
     * is only logged; otherwise it is cached for createOMSession.
     */
    public void addFriendlyObstruction(View view) {
        AppLogger.debug("AD.AdsHonor.BaseNativeAd", "#addFriendlyObstruction  view = " + (view == null ? "null" : view.getId()));
        if (view == null) {
            return;
        }
        if (this.omAdSession != null) {
            try {
                this.omAdSession.addFriendlyObstruction(view);
                AppLogger.debug("AD.AdsHonor.BaseNativeAd", "#addFriendlyObstruction into mOMAdSession; view = " + view.getId() + "; mOMAdSession = " + omAdSession.getAdSessionId());
            } catch (IllegalArgumentException ex) {
                AppLogger.error("AD.AdsHonor.BaseNativeAd", "#addFriendlyObstruction into mOMAdSession e = " + ex + "; mOMAdSession = " + omAdSession.getAdSessionId());
            }
        } else {
            AppLogger.debug("AD.AdsHonor.BaseNativeAd", "#addFriendlyObstruction into cacheList; view = " + view.getId());
            friendlyObstructions.add( view);
        }
    }
}
