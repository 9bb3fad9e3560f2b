/*
 * Shows a Google Mobile Ads native ad inside a card, in one of two forms. The constructor inflates
 * a unified ad view and a custom-template view into the same media container. bindData then
 * registers click and show handling, picks the form that matches the ad's class, fills it and
 * hides the other. The unified path hands its asset views to the SDK and ends with setNativeAd.
 * The template path draws only the ad's "Image" asset, records the impression itself and sets its
 * own click listener. Any exception during binding collapses the card to zero height and reports
 * the error.
 */
package funu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talnero.ads.base.AdObject;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.ads.utils.AdLogoUtils;

import video.watchit.R;

public class NativeAdCardView extends AdCardHolder2 {
    private UnifiedNativeAdView unifiedAdView;
    private FrameLayout templateAdView;
    private FrameLayout adContainer;
    private FrameLayout mediaContainer;

    NativeAdCardView(ViewGroup parent, String adId) {
        super(parent, adId);

        // Any exception here is swallowed and leaves the later fields null. bindData then fails
        // when it touches them, and its catch collapses the card.
        try {
            adContainer = (FrameLayout) itemView.findViewById(R.id.ao_);
            mediaContainer = (FrameLayout) itemView.findViewById(R.id.bn);

            // The view is inflated with no parent so it can be added to mediaContainer below. Both
            // forms stay attached, and bindData switches their visibility.
            unifiedAdView = (UnifiedNativeAdView) LayoutInflater.from(itemView.getContext())
                    .inflate(getUnifiedLayoutRes(), null);
            // Both forms get the same value, so either one takes the same shape. The layout may
            // lack this view, hence the null check.
            RectFrameLayout unifiedLayout = (RectFrameLayout) unifiedAdView.findViewById(R.id.alv);
            if (unifiedLayout != null) {
                unifiedLayout.setRatio(0.5235602F);
            }
            unifiedAdView.findViewById(R.id.tj).setVisibility(View.VISIBLE);
            mediaContainer.addView(unifiedAdView);

            templateAdView = (FrameLayout) LayoutInflater.from(itemView.getContext())
                    .inflate(getTemplateLayoutRes(), null);
            RectFrameLayout templateLayout = (RectFrameLayout) templateAdView.findViewById(R.id.alv);
            if (templateLayout != null) {
                templateLayout.setRatio(0.5235602F);
            }
            mediaContainer.addView(templateAdView);

            // The card-level background is hidden from the start. The template form shows its own
            // copy of this view in bindTemplateAd.
            ImageView edgeBackground = (ImageView) itemView.findViewById(R.id.n8);
            if (edgeBackground != null) {
                edgeBackground.setVisibility(View.GONE);
            }
        } catch (Exception podException) {

        }
    }

    @Override
    public View createView(ViewGroup type) {
        // attachToRoot is false: the parent supplies layout params, and the caller attaches the
        // view.
        return LayoutInflater.from(type.getContext()).inflate(R.layout.bp, type, false);
    }

    @Override
    public void release() {
        super.release();
    }
    
    /**
     * AdLogoUtils.alwaysTrue() picks the template layout here. The same call picks the unified
     * layout below and drives the icon handling in bindUnifiedAd.
     */
    protected int getTemplateLayoutRes() {
        if(AdLogoUtils.alwaysTrue()) {
            return R.layout.bt;
        }else {
            return R.layout.bs;
        }
    }
    
    protected int getUnifiedLayoutRes() {
        if(AdLogoUtils.alwaysTrue()) {
            return R.layout.bx;
        }else {
            return R.layout.bw;
        }
    }

    /**
     * Bind data
     *
     * @param data should be adObject type
     */
    @Override
    public void bindData(String s, AdObject data) {
        try {
            // An AdObject with no ad leaves the card as it was: no handlers are registered and no
            // views change.
            if (data.getAd() == null) {
                return;
            }

            // onAdClicked and onAdShown run before the class check, so they receive an ad of any
            // class. An ad that is neither unified nor template changes no form visibility.
            onAdClicked(data, adContainer);
            onAdShown(data, mediaContainer);

            if (data.getAd() instanceof UnifiedNativeAd) {    // unified style
                bindUnifiedAd(data, unifiedAdView);
                unifiedAdView.setVisibility(View.VISIBLE);
                templateAdView.setVisibility(View.GONE);
            } else if (data.getAd() instanceof NativeCustomTemplateAd) {  // template style
                bindTemplateAd((NativeCustomTemplateAd) data.getAd(), templateAdView);
                unifiedAdView.setVisibility(View.GONE);
                templateAdView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            showError(e, data);
        }

    }

    private void showError(Exception e, AdObject adObject) {
        ViewGroup.LayoutParams lay = itemView.getLayoutParams();
        // Zero height hides the card while it keeps its place in the parent.
        lay.height = 0;
        itemView.setLayoutParams(lay);

        // adObject is null when bindData was called with null, because data.getAd() then throws
        // into the catch. Nothing is reported in that case.
        if (adObject != null) {
            AdErrorReporter.report(context, adObject, this.getClass().getSimpleName(), e);
        }
    }

    /**
     * Populate a {@link UnifiedNativeAdView} object with data from a given UnifiedNativeAd.
     *
     * @param adView the object to be populated.
     */
    protected void bindUnifiedAd(AdObject data, UnifiedNativeAdView adView) {
        UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) data.getAd();

        // Set other ad assets.
        TextView headlineTextView = (TextView) adView.findViewById(R.id.awr);
        // Each asset view is registered with the ad view so the SDK can tie it to the ad. The icon
        // is registered only when the layout has one.
        adView.setHeadlineView(headlineTextView);

        TextView bodyTextView = (TextView) adView.findViewById(R.id.aaf);
        adView.setBodyView(bodyTextView);

        TextView callToActionTextView = (TextView) adView.findViewById(R.id.h8);
        adView.setCallToActionView(callToActionTextView);

        ImageView appIcon = (ImageView) adView.findViewById(R.id.a01);
        if (appIcon != null) {
            adView.setIconView(appIcon);
        }

        AdEventReporter.bindText(unifiedNativeAd.getHeadline(), headlineTextView);
        AdEventReporter.bindText(unifiedNativeAd.getBody(), bodyTextView);
        AdEventReporter.bindText(unifiedNativeAd.getCallToAction(), callToActionTextView);

        FrameLayout iv_ad_choices_container = (FrameLayout) adView.findViewById(R.id.a07);

        NativeAd.Image icon = unifiedNativeAd.getIcon();
        // An icon counts as present only with a non-empty URI. Only http or https URIs are loaded;
        // other schemes leave the views visible but unfilled.
        if (icon != null && icon.getUri() != null && !TextUtils.isEmpty(icon.getUri().toString())) {
            if (appIcon != null) {
                appIcon.setVisibility(View.VISIBLE);
            }

            if (iv_ad_choices_container != null) {
                iv_ad_choices_container.setVisibility(View.VISIBLE);
            }

            if (URLUtil.isNetworkUrl(icon.getUri().toString())) {
                AdEventReporter.loadIcon(icon.getUri().toString(), appIcon, iv_ad_choices_container, !AdLogoUtils.alwaysTrue());
            }
        } else if (!AdLogoUtils.alwaysTrue()) {
            if (appIcon != null) {
                appIcon.setVisibility(View.GONE);
            }

            if (iv_ad_choices_container != null) {
                iv_ad_choices_container.setVisibility(View.GONE);
            }
        }

        ImageView placeHolder = (ImageView) adView.findViewById(R.id.n8);
        if (placeHolder != null) {
            placeHolder.setVisibility(View.GONE);
        }

        // A new MediaView replaces any view left from a previous binding and fills the container.
        // setMediaView lets the SDK draw the ad's main media into it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout mediaContainer = (FrameLayout) adView.findViewById(R.id.n5);
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.VISIBLE);
            MediaView mediaView = new MediaView(adView.getContext());
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView, layoutParams);
            adView.setMediaView(mediaView);
        }

        // The surrounding group is hidden only when the headline, the body, the call to action and
        // the icon are all gone. Visibility is read after the bindText calls, so the check
        // reflects what those calls set.
        if (headlineTextView.getVisibility() == View.GONE && bodyTextView.getVisibility() == View.GONE && (appIcon == null || appIcon.getVisibility() == View.GONE) && callToActionTextView.getVisibility() == View.GONE) {
            adView.findViewById(R.id.tk).setVisibility(View.GONE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd);
    }

    protected void bindTemplateAd(NativeCustomTemplateAd data, FrameLayout root) {
        // The template form hides every unified-style asset and shows only the edge background,
        // which carries the ad's single "Image" asset.
        root.findViewById(R.id.tj).setVisibility(View.VISIBLE);
        TextView headLine = (TextView) root.findViewById(R.id.awr);
        TextView body = (TextView) root.findViewById(R.id.aaf);
        TextView callToAction = (TextView) root.findViewById(R.id.h8);
        ImageView mainImage = (ImageView) root.findViewById(R.id.a01);
        FrameLayout ll_choices_container = (FrameLayout) root.findViewById(R.id.a07);
        ImageView edgeBackground = (ImageView) root.findViewById(R.id.n8);
        edgeBackground.setVisibility(View.VISIBLE);
        FrameLayout mediaContainer = (FrameLayout) root.findViewById(R.id.n5);

        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.GONE);
        }
        headLine.setVisibility(View.GONE);
        body.setVisibility(View.GONE);
        mainImage.setVisibility(View.GONE);
        if (ll_choices_container != null) {
            ll_choices_container.setVisibility(View.GONE);
        }
        callToAction.setVisibility(View.GONE);
        root.findViewById(R.id.tk).setVisibility(View.GONE);


        // Any failure in this chain, such as a missing "Image" asset, throws into bindData's catch
        // and collapses the card.
        AdEventReporter.loadImage(edgeBackground, data.getImage("Image").getUri().toString(), R.color.ay);

        // Custom template ads are not tracked by a native ad view, so this line records the
        // impression, once per bind.
        data.recordImpression();

        // In this form only the image is clickable. Clicks go to NativeAdClickListener with this
        // holder and the ad.
        edgeBackground.setOnClickListener(new NativeAdClickListener(this, data));
    }
}
