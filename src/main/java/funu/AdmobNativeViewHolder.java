/*
 * Shows one Google native ad in a card. The constructor inflates two alternative layouts into the
 * same container once: one for UnifiedNativeAd and one for NativeCustomTemplateAd. bindData fills
 * the layout that matches the ad's type and hides the other. Any exception while binding collapses
 * the card to zero height and reports the error. The height from before the collapse is kept in
 * heightBeforeError, and the next bind that completes puts it back.
 */
package funu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.ui.widget.RoundRectFrameLayout;
import com.talnero.ads.utils.AdLogoUtils;

import video.watchit.R;

public class AdmobNativeViewHolder extends AdCardHolder2 {

    private FrameLayout adContainer;
    private UnifiedNativeAdView unifiedAdView;
    private FrameLayout customAdView;
    private FrameLayout mediaContainer;
    /**
     * Null while the card shows normally. It holds the height from before the first failed bind,
     * so later failures, which see height 0, do not overwrite it.
     */
    private Integer heightBeforeError;

    public AdmobNativeViewHolder(final ViewGroup parent, String viewTag) {
        super(parent, viewTag);
        // Any exception during setup is dropped here. Fields assigned after the failing step stay
        // null, and a later bindData then falls into its catch.
        try {
            mediaContainer = itemView.findViewById(R.id.ao_);
            adContainer = itemView.findViewById(R.id.bn);
            // Inflated with no parent, so the layout's root params are not applied; the view takes
            // the container's default params when added below. getLayoutId runs from the
            // constructor, so an override must not rely on subclass fields, which are not set yet.
            unifiedAdView = (UnifiedNativeAdView) LayoutInflater.from(itemView.getContext()).inflate(getLayoutId(), null);
            RoundRectFrameLayout roundRectFrameLayout = unifiedAdView.findViewById(R.id.alv);
            int round = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.sj);
            if (roundRectFrameLayout != null) {
                roundRectFrameLayout.setRatio(0.5235602f);
                roundRectFrameLayout.setRoundRadius(round);
            }
            unifiedAdView.findViewById(R.id.tj).setVisibility(View.VISIBLE);

            // Both ad views live in adContainer at the same time, and bindData decides which one
            // is visible.
            adContainer.addView(unifiedAdView);

            customAdView = (FrameLayout) LayoutInflater.from(itemView.getContext()).inflate(getCustomLayoutId(), null);
            roundRectFrameLayout = customAdView.findViewById(R.id.alv);
            if (roundRectFrameLayout != null) {
                roundRectFrameLayout.setRatio(0.5235602f);
                roundRectFrameLayout.setRoundRadius(round);
            }

            adContainer.addView(customAdView);

            // Hides the n8 label in the card itself; each ad layout handles its own n8 view while
            // binding.
            ImageView adLabel = (ImageView) itemView.findViewById(R.id.n8);
            if (adLabel != null) {
                adLabel.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.bq, parent, false);
    }


    @Override public void release() {
        super.release();
    }

    @Override
    public void bindData(String source, final AdObject ad) {
        try {
            // A missing ad returns without touching visibility or height, so a card collapsed by
            // an earlier failure stays collapsed.
            if (ad.getAd() == null) {
                return;
            }
            onAdClicked(ad, mediaContainer);
            // An ad of any other type matches neither branch, and both views keep whatever
            // visibility the previous bind left. The height restore below still runs.
            if (ad.getAd() instanceof UnifiedNativeAd) {
                bindUnifiedAd(ad, unifiedAdView);
                unifiedAdView.setVisibility(View.VISIBLE);
                customAdView.setVisibility(View.GONE);
            } else if (ad.getAd() instanceof NativeCustomTemplateAd) {
                bindCustomTemplateAd((NativeCustomTemplateAd) ad.getAd(), customAdView);
                unifiedAdView.setVisibility(View.GONE);
                customAdView.setVisibility(View.VISIBLE);
            }
            if (heightBeforeError != null) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = heightBeforeError;
                itemView.setLayoutParams(params);
                heightBeforeError = null;
            }
        } catch (Exception e) {
            // A null AdObject also lands here, because ad.getAd() throws before the first check.
            showError(e, ad);
        }
    }

    /**
     * Sets the card's height to 0, and reports only when an ad is known. Example: a card of height
     * 300 fails, so 300 is saved and the height becomes 0. A second failure keeps the saved 300.
     * The next successful bind sets the height back to 300.
     */
    private void showError(Exception e, AdObject ad) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (heightBeforeError == null) {
            heightBeforeError = params.height;
        }
        params.height = 0;
        itemView.setLayoutParams(params);
        if (ad != null) {
            AdErrorReporter.report(context, ad, AdmobNativeViewHolder.class.getSimpleName(), e);
        }
    }

    protected int getCustomLayoutId() {
        return R.layout.bu;
    }

    /**
     * Registers the headline, body, call-to-action, icon and media views with the
     * UnifiedNativeAdView and fills in the texts and icon. setNativeAd is called last, after every
     * asset view is in place. The cast relies on bindData having checked the ad type.
     */
    protected void bindUnifiedAd(final AdObject adObject, UnifiedNativeAdView adView) {


        UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) adObject.getAd();

        TextView tvTitle = adView.findViewById(R.id.awr);
        adView.setHeadlineView(tvTitle);

        TextView tvDesc = adView.findViewById(R.id.aaf);
        adView.setBodyView(tvDesc);

        TextView tvCTA = adView.findViewById(R.id.h8);
        adView.setCallToActionView(tvCTA);

        ImageView ivIcon = adView.findViewById(R.id.a01);
        if (ivIcon != null) {
            adView.setIconView(ivIcon);
        }

        AdEventReporter.setText(unifiedNativeAd.getHeadline(), tvTitle);
        AdEventReporter.setText(unifiedNativeAd.getBody(), tvDesc);
        AdEventReporter.setText(unifiedNativeAd.getCallToAction(), tvCTA);

        LinearLayout iconLayout = adView.findViewById(R.id.a07);
        final NativeAd.Image iconAd = unifiedNativeAd.getIcon();

        // Hides the icon and its layout when the ad has no icon, no URI or an empty URI string.
        // Otherwise both are shown, and the image is passed to loadIcon only when the URI is an
        // http or https URL.
        if (iconAd == null || iconAd.getUri() == null || TextUtils.isEmpty(iconAd.getUri().toString())) {
            if (ivIcon != null) {
                ivIcon.setVisibility(View.GONE);
            }
            if (iconLayout != null) {
                iconLayout.setVisibility(View.GONE);
            }
        } else {
            if (ivIcon != null) {
                ivIcon.setVisibility(View.VISIBLE);
            }
            if (iconLayout != null) {
                iconLayout.setVisibility(View.VISIBLE);
            }
            if (URLUtil.isNetworkUrl(iconAd.getUri().toString())) {
                AdEventReporter.loadIcon(iconAd.getUri().toString(), ivIcon, iconLayout, !AdLogoUtils.alwaysTrue());
            }
        }


        ImageView adLabel = (ImageView) adView.findViewById(R.id.n8);
        if (adLabel != null) {
            adLabel.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
       

        FrameLayout videoView = adView.findViewById(R.id.n5);

        // A new MediaView replaces any earlier one on each bind, so a recycled holder does not
        // keep the previous ad's media view.
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            MediaView mediaView = new MediaView(adView.getContext());
            videoView.removeAllViews();
            videoView.addView(mediaView, adParams);
            adView.setMediaView(mediaView);

        }
        // The tk container is hidden only when the title, body and call to action are all GONE and
        // the icon is missing or GONE. Otherwise it is shown again, because an earlier bind may
        // have hidden it.
        if (tvTitle.getVisibility() == View.GONE && tvDesc.getVisibility() == View.GONE && (ivIcon == null || ivIcon.getVisibility() == View.GONE) && tvCTA.getVisibility() == View.GONE) {
            adView.findViewById(R.id.tk).setVisibility(View.GONE);
        } else {
            adView.findViewById(R.id.tk).setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Shows a custom template ad as a single image. Every text view, the icon, the media frame and
     * the tk container are hidden, and the n8 image is shown. The image comes from the "Image"
     * asset; if that asset or its URI is missing, the exception reaches bindData's catch and the
     * card collapses. An impression is recorded on every call, and clicks go to
     * NativeAdClickListener.
     */
    protected void bindCustomTemplateAd(NativeCustomTemplateAd customTemplateAd, FrameLayout rootView) {
        rootView.findViewById(R.id.tj).setVisibility(View.VISIBLE);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.awr);
        TextView tvDesc = (TextView) rootView.findViewById(R.id.aaf);
        TextView tvCTA = (TextView) rootView.findViewById(R.id.h8);
        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.a01);
        LinearLayout iconLayout = (LinearLayout) rootView.findViewById(R.id.a07);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.n8);
        imageView.setVisibility(View.VISIBLE);

        FrameLayout mediaLayout = (FrameLayout) rootView.findViewById(R.id.n5);
        if (mediaLayout != null) {
            mediaLayout.setVisibility(View.GONE);
        }


        tvTitle.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        if (iconLayout != null) {
            iconLayout.setVisibility(View.GONE);
        }
        tvCTA.setVisibility(View.GONE);
        rootView.findViewById(R.id.tk).setVisibility(View.GONE);

        AdEventReporter.loadImage(imageView, customTemplateAd.getImage("Image").getUri().toString(), R.color.ay);
        customTemplateAd.recordImpression();
        imageView.setOnClickListener(new NativeAdClickListener(this, customTemplateAd));

    }


    protected int getLayoutId() {
        return R.layout.by;
    }
}
