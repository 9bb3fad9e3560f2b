/*
 * Shows a native ad card in the detail feed for both unified native ads and custom template ads
 * from the Google ads SDK. The constructor reads the screen orientation and calls rebuildAdViews,
 * which inflates one unified view and one custom view into the same container. bindCard then shows
 * whichever view matches the ad and hides the other. Orientation changes and selection changes
 * both go through updateOrientation, which recycles the holder, rebuilds views from the layout
 * pair for that orientation, and rebinds the current card. Failures while binding collapse the
 * card to zero height and are reported.
 */
package com.talnero.minivideo.adapter.ad;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.core.Logger;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import funu.AdErrorReporter;
import funu.AdEventReporter;

import video.watchit.R;

public class DetailAdmobViewHolder extends BaseAdDetailViewHolder {
    private UnifiedNativeAdView unifiedAdView;
    private FrameLayout customAdView;
    /**
     * The last template ad whose impression was recorded. It is compared by reference, so binding
     * ad A, then ad B, then ad A again records A's impression twice.
     */
    private NativeCustomTemplateAd impressionRecordedAd;

    /**
     * Picks the layout pair that getUnifiedLayoutRes and getCustomLayoutRes return. The value is
     * only read while rebuilding, so changing it has no visible effect until rebuildAdViews runs.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private FrameLayout headerLayout;
    private FrameLayout adContainer;
    private LayoutInflater inflater;


    public DetailAdmobViewHolder(LayoutInflater inflater, RequestManager requestManager) {
        super(inflater.inflate(R.layout.qa, null), requestManager);

        this.inflater = inflater;

        // Exceptions during setup are swallowed, so the constructor returns even if the lookups,
        // the orientation read or the inflation fail.
        try {
            headerLayout = (FrameLayout) findView(R.id.ao_);
            adContainer = (FrameLayout) findView(R.id.bn);

            orientation = ContextHolder.getContext().getResources().getConfiguration().orientation;
            rebuildAdViews();
        } catch (Exception e) {
        }
    }

    private void rebuildAdViews() {
        // The container is cleared first so that each rebuild replaces the previous view pair
        // instead of stacking a new pair on top of it.
        adContainer.removeAllViews();

        unifiedAdView = (UnifiedNativeAdView) inflater.inflate(getUnifiedLayoutRes(), null);
        RectFrameLayout rectFrameLayout = unifiedAdView.findViewById(R.id.alv);
        if (rectFrameLayout != null) {
            rectFrameLayout.setRatio(0.5235602f);
        }

        View childAdLayout  = unifiedAdView.findViewById(R.id.a2n);
        childAdLayout.setVisibility(View.VISIBLE);

        adContainer.addView(unifiedAdView);

        customAdView = (FrameLayout) inflater.inflate(getCustomLayoutRes(), null);
        RectFrameLayout rectFrameLayout2 = customAdView.findViewById(R.id.alv);
        if (rectFrameLayout2 != null) {
            rectFrameLayout2.setRatio(0.5235602f);
        }

        adContainer.addView(customAdView);

        // This lookup searches the whole container, which holds both inflated views.
        // bindTemplateAd later makes the custom view's image visible again when a template ad is
        // bound.
        ImageView imageView = adContainer.findViewById(R.id.n8);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        ImageView closeView = adContainer.findViewById(R.id.at);
        // The close view is changed only in landscape; in portrait it keeps whatever state its
        // layout defines.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && closeView != null) {
            closeView.setVisibility(View.GONE);
            closeView.setOnClickListener(new DetailAdmobClickListener(this));
        }

    }

    /**
     * The order matters here. The orientation is set before rebuilding so the layout getters pick
     * the new pair. The card is rebound afterward because rebuilding creates fresh, empty views.
     */
    private void updateOrientation(boolean isLandscape) {
        orientation = isLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        onRecycle();

        rebuildAdViews();
        bindCard(getItemData());
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
    }

    protected int getCustomLayoutRes() {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.q5;
        }

        return R.layout.q6;
    }

    protected int getUnifiedLayoutRes() {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.q7;
        }

        return R.layout.q8;
    }


    @Override
    public void onSelectedChanged(boolean isSelected) {
        super.onSelectedChanged(isSelected);
        // This passes the unchanged current orientation, so every selection change rebuilds and
        // rebinds the views without switching layouts.
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        Logger.debug("AD.DetailAdmobViewHolder", " selected:  " + isLandscape);
        updateOrientation(isLandscape);
    }

    @Override
    public void bindCard(SZCard card) {
        super.bindCard(card);

        try {
            Logger.debug("AD.DetailAdmobViewHolder", "bind  :" + card.toString());

            // If the card is not an SZAdCard, the cast throws. A null card throws one line
            // earlier. Either way the outer handler only logs the error, and the card is not
            // collapsed.
            AdObject adObject = ((SZAdCard) card).getAdObject();

            // An expired ad returns here, so the freshly rebuilt views stay unbound.
            if (adObject.isExpired()) {
                return;
            }

            try {

                // An ad of any other type leaves the visibility of both views unchanged.
                if (adObject.getAd() != null) {
                    if (adObject.getAd() instanceof UnifiedNativeAd) {
                        bindUnifiedAd(adObject, unifiedAdView);
                        unifiedAdView.setVisibility(View.VISIBLE);
                        customAdView.setVisibility(View.GONE);
                    } else if (adObject.getAd() instanceof NativeCustomTemplateAd) {
                        bindTemplateAd((NativeCustomTemplateAd) adObject.getAd(), customAdView);
                        unifiedAdView.setVisibility(View.GONE);
                        customAdView.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Only failures inside the type-specific binding collapse and report the card.
                showLoadError(e, adObject);
            }

        } catch (Exception e) {
            Logger.debug("AD.DetailAdmobViewHolder", "bind error : " + e.getMessage());
        }
    }

    @Override
    void onScreenOrientationChanged(Object container) {
        // Payloads that are not Boolean are ignored; true means landscape.
        if (container instanceof Boolean) {
            Logger.debug("AD.DetailAdmobViewHolder", " onScreenOrientationChanged:  " + container);
            updateOrientation(((Boolean) container).booleanValue());
        }
    }


    /**
     * Registers the headline, body, call-to-action and icon views with the unified view, fills
     * them from the ad, and attaches a media view. setNativeAd comes last, after all asset views
     * are registered.
     */
    protected void bindUnifiedAd(AdObject adObject, UnifiedNativeAdView unifiedNativeAdView) {
        UnifiedNativeAd ad = (UnifiedNativeAd) adObject.getAd();
        TextView tvHeadline =  unifiedNativeAdView.findViewById(R.id.awr);
        unifiedNativeAdView.setHeadlineView(tvHeadline);
        TextView tvDes =  unifiedNativeAdView.findViewById(R.id.aaf);
        unifiedNativeAdView.setBodyView(tvDes);
        TextView tvCall =  unifiedNativeAdView.findViewById(R.id.h8);
        unifiedNativeAdView.setCallToActionView(tvCall);

        ImageView ivIcon =  unifiedNativeAdView.findViewById(R.id.a01);

        if (ivIcon != null) {
            unifiedNativeAdView.setIconView(ivIcon);
        }

        AdEventReporter.bindText(ad.getHeadline(), tvHeadline);
        AdEventReporter.bindTextWithSize(ad.getBody(), tvDes, 22f);
        AdEventReporter.bindText(ad.getCallToAction(), tvCall);

        FrameLayout flIcon = unifiedNativeAdView.findViewById(R.id.a07);

        NativeAd.Image image = ad.getIcon();

        // When the icon, its URI or its URI string is missing, the icon views are hidden only if
        // AdLogoUtils.alwaysTrue() returns false. Otherwise they keep their current visibility.
        if (image == null ||  image.getUri() == null ||  TextUtils.isEmpty(image.getUri().toString())) {
            if (!AdLogoUtils.alwaysTrue()) {
                if (ivIcon != null) {
                    ivIcon.setVisibility(View.GONE);
                }

                if (flIcon != null) {
                    flIcon.setVisibility(View.GONE);
                }
            }

        } else {

            if (ivIcon != null) {
                ivIcon.setVisibility(View.VISIBLE);
            }

            if (flIcon != null) {
                flIcon.setVisibility(View.VISIBLE);
            }

            // Only http and https URIs are loaded. An icon with any other scheme leaves the icon
            // views visible but loads nothing into them.
            if (URLUtil.isNetworkUrl(image.getUri().toString())) {
                AdEventReporter.loadIcon(image.getUri().toString(), ivIcon, flIcon, !AdLogoUtils.alwaysTrue());
            }
        }

        ImageView ivBg = unifiedNativeAdView.findViewById(R.id.n8);
        if (ivBg != null) {
            ivBg.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout imageContainer = unifiedNativeAdView.findViewById(R.id.n5);

        if (imageContainer != null) {
            imageContainer.setVisibility(View.VISIBLE);

            // A new MediaView is created for each bind, and the previous one is removed from the
            // container.
            MediaView mediaView = new MediaView(unifiedNativeAdView.getContext());
            imageContainer.removeAllViews();
            imageContainer.addView(mediaView,flp);
            unifiedNativeAdView.setMediaView(mediaView);

        }

        unifiedNativeAdView.setNativeAd(ad);

    }

    /**
     * A template ad is shown as its main image only. The media container, the text views, the icon
     * and the call-to-action are hidden.
     */
    protected void bindTemplateAd(NativeCustomTemplateAd templateAd, FrameLayout adContainer) {
        adContainer.findViewById(R.id.a2n).setVisibility(View.VISIBLE);

        TextView tvHeadline = adContainer.findViewById(R.id.awr);
        TextView tvDes = adContainer.findViewById(R.id.aaf);
        TextView tvCall = adContainer.findViewById(R.id.h8);
        ImageView ivIcon = adContainer.findViewById(R.id.a01);
        FrameLayout flIcon = adContainer.findViewById(R.id.a07);

        ImageView ivView = adContainer.findViewById(R.id.n8);
        ivView.setVisibility(View.VISIBLE);

        FrameLayout flView = adContainer.findViewById(R.id.n5);
        if (flView != null) {
            flView.setVisibility(View.GONE);
        }

        tvHeadline.setVisibility(View.GONE);
        tvDes.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);

        if (flIcon != null) {
            flIcon.setVisibility(View.GONE);
        }

        tvCall.setVisibility(View.GONE);

        // The same asset name, "Image", is used by AdmobImageClickListener when it forwards
        // clicks.
        NativeAd.Image image = templateAd.getImage("Image");
        AdEventReporter.loadImage(ivView, image.getUri().toString(), R.color.ay);

        // Impression is recorded once per ad; rebinds of the same ad do not record it again.
        if (impressionRecordedAd != templateAd) {
            templateAd.recordImpression();
            impressionRecordedAd = templateAd;
        }
        ivView.setOnClickListener(new AdmobImageClickListener(this, templateAd));

    }


    private void showLoadError(Exception e, AdObject adObject) {
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        // Setting the height to zero collapses the whole card instead of showing a partly bound
        // ad.
        layoutParams.height = 0;
        this.rootView.setLayoutParams(layoutParams);

        // The failure is reported only when an ad object exists.
        if (adObject != null) {
            AdErrorReporter.report(this.context, adObject, com.talnero.minivideo.adapter.ad.DetailAdmobViewHolder.class.getSimpleName(), e);
        }
    }

}
