package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.ads.utils.ImageHelper;

import funu.TrackReporter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own network's web banner: a view that is itself the ad. Its load, show, click and
 * destroy go to its listener on the main thread through AdMessageHandler (1 loaded, 2 failed,
 * 3 shown, 4 clicked, 6 destroy); its show, once the impression tracker sees enough of it
 * (ImpressionTrackerAdapter), is reported to the ad's impression trackers.
 */
public class AdBannerView extends BaseBannerView {
    AdListener adListener;
    final String placementId;
    /** Only the first failure is told to the listener. */
    final AtomicBoolean errorNotified = new AtomicBoolean(false);
    boolean impressionRecorded;
    int impressionMinTimeViewed = 1000;
    int impressionMinPercentageViewed = 50;
    Integer impressionMinVisiblePx;
    private final AdMessageHandler handler = new AdMessageHandler(this, Looper.getMainLooper());
    private AdData adData;
    private long adWidth;

    public AdBannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdData getAdshonorData() {
        return adData;
    }

    /** Whether the ad asks for the ad logo beside it. */
    public boolean showAdLogo() {
        return adData != null && adData.showAdLogo();
    }

    /** Keeps the ad the server sent and tells the listener it loaded; no ad is a failure. */
    public void loadAd(AdData adData) {
        this.adData = adData;
        if (adData == null) {
            handler.obtainMessage(2, AdError.NO_FILL).sendToTarget();
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    void notifyAdLoaded() {
        adListener.onAdLoaded(this);
    }

    /**
     * The impression tracker saw enough of the banner (it asks isImpressionRecorded first): its show
     * is reported to the ad's trackers and told to the listener.
     */
    void handleImpression() {
        if (adData == null) {
            return;
        }
        TrackReporter.report(adData.getImpressionTrackUrls(), TrackType.IMPRESSION, adData.getAdId());
        handler.sendEmptyMessage(3);
    }

    /** The creative's width as the server gives it; 0 before an ad is loaded. */
    public float getCreativeWidth() {
        return adData == null ? 0 : adData.getCreativeData().getWidth();
    }

    /** The creative's height as the server gives it; 0 before an ad is loaded. */
    public float getCreativeHeight() {
        return adData == null ? 0 : adData.getCreativeData().getHeight();
    }

    /** Shows the ad logo view beside the banner only where the ad asks for it. */
    @Override
    public void attachLogoView(View logoView) {
        AdLogoUtils.setBannerLogoVisibility(this, logoView);
    }

    /** The width in px that render lays the creative out at. */
    public void setAdWidth(long adWidth) {
        this.adWidth = adWidth;
    }

    /**
     * Shows the creative's picture at the ad width, its height kept in the creative's ratio (the
     * picture's own height where the size is unknown).
     */
    @Override
    public void render() {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        float width = getCreativeWidth();
        int height = width > 0 ? Math.round(adWidth * getCreativeHeight() / width) : LayoutParams.WRAP_CONTENT;
        addView(image, new LayoutParams((int) adWidth, height));
        ImageHelper.loadImage(getContext(), adData.getCreativeData().getImageUrl(), image, 0);
    }

    @Override
    public void setAdWidth(int width, boolean fitWidth) {
        setAdWidth(fitWidth ? width : (long) getCreativeWidth());
    }

    /** Drops the banner's pending messages, its views and its listener. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        adListener = null;
    }
}
