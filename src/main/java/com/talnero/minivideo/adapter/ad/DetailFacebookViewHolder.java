/*
 * Binds Facebook native ads into the shared native detail layout. bindFacebookAd replaces the
 * media view, tags the root view with the ad object, fills the text views, and registers the views
 * for interaction. The clickable-level setting chooses which views register as clickable.
 * destroyAd reads the ad back from the root view's tag to unregister it, then clears the image and
 * destroys the media view, so it acts only on what the last successful bind stored.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.UrlUtils;

import funu.AdConfig;
import funu.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

public class DetailFacebookViewHolder
        extends BaseNativeAdDetailViewHolder {
    private MediaView mediaView;
    private MediaView secondaryMediaView = null;
    /**
     * The clickable level read from AdConfig in bindFacebookAd; getClickableViews depends on it,
     * so it must be set before registration.
     */
    private int visibleCount;

    public DetailFacebookViewHolder(LayoutInflater inflater, RequestManager requestManager) {
        super(inflater, requestManager);
    }

    private void createMediaView() {
        ViewGroup.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (this.coverView != null) {
            this.coverView.setVisibility(View.GONE);
        }

        mediaView = new MediaView(context);
        mediaContainer.removeAllViews();
        mediaContainer.addView(mediaView, flp);
    }

    @Override
    void destroyAd() {
        // The ad comes from the root view's tag. That tag is set only when bindFacebookAd reached
        // a Facebook NativeAd, so other ads are not unregistered here.
        AdObject adObject = null;
        if (rootView.getTag() instanceof AdObject) {
            adObject = (AdObject) rootView.getTag();
        }
        if (adObject != null && adObject.getAd() instanceof NativeAd) {
            ((NativeAd) adObject.getAd()).unregisterView();
        }
        AdEventReporter.clearImage(this.adImageView);

        MediaView mediaView = this.mediaView;

        if (mediaView != null) {
            mediaView.destroy();
        }
    }

    // The configured level decides how many views accept ad clicks.
    public List<View> getClickableViews() {
        // Level 0 or below gives an empty list; level 1 adds only the action view; level 2 adds
        // the media container too; level 3 or above also adds the secondary media view. For
        // example, level 2 yields [actionView, mediaContainer].
        List<View> clickableViews = new ArrayList<>();

        if (this.visibleCount >= 1) {
            clickableViews.add(this.actionView);
        }

        if (this.visibleCount >= 2) {
            clickableViews.add(this.mediaContainer);
        }

        if (this.visibleCount >= 3) {
            clickableViews.add(this.secondaryMediaView);
        }

        return clickableViews;
    }

    @Override
    void bindFacebookAd(AdObject adObject) {

        // The media view is recreated before the type check, so even an ad that is not a Facebook
        // ad replaces the media view and hides the cover.
        createMediaView();

        if (!(adObject.getAd() instanceof NativeAd)) {
            return;
        }

        com.facebook.ads.NativeAd facebookAd = (com.facebook.ads.NativeAd) adObject.getAd();

        rootView.setTag(adObject);

        this.adChoicesContainer.removeAllViews();
        AdOptionsView optionsView = new AdOptionsView(context, facebookAd, null);
        this.adChoicesContainer.addView(optionsView);
        AdEventReporter.bindText(facebookAd.getAdvertiserName(), this.titleView);
        AdEventReporter.bindTextWithSize(facebookAd.getAdBodyText(), this.bodyView, 22f);
        AdEventReporter.bindText(facebookAd.getAdCallToAction(), this.actionView);

        if (this.iconContainer != null) {
            ViewGroup.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // A second MediaView fills the icon container and is passed below as the ad icon view.
            // If there is no icon container, the field keeps its earlier value.
            this.secondaryMediaView = new MediaView(this.iconContainer.getContext());
            this.iconContainer.removeAllViews();
            this.iconContainer.addView(this.secondaryMediaView, flp);
        }

        // The unit id is reduced with UrlUtils.extractKeyValue before the level is looked up under
        // "newfb".
        this.visibleCount = AdConfig.getClickableLevel("newfb", UrlUtils.extractKeyValue(adObject.getUnitId()));

        facebookAd.registerViewForInteraction(this.rootView, mediaView, secondaryMediaView, getClickableViews());

        if (this.closeView != null) {
            this.closeView.setVisibility(View.GONE);
            this.closeView.setOnClickListener(new DetailFacebookClickListener(this));
        }

    }
}
