/*
 * Binds one native ad into a card view and adds that card to a feed container. bindView first runs
 * the base binding and sizes the cover frame. It then picks the title, icon and body views for the
 * ad's show count and fills in their text. A video ad gets a player with layered covers inside the
 * media container; any other ad gets a static cover image. Finally it binds the icon and the
 * optional progress button, registers the clickable views with the ad and inserts the card. Image
 * loads report through AdStatsCallback, and releaseAd destroys the underlying ad.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.ads.ui.widget.CircleImageView;
import com.talnero.ads.utils.AdLabelUtils;
import com.talnero.ads.utils.PlaceholderImageLoader;
import com.lenovo.anyshare.widget.RectFrameLayout;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class AdCardHolder extends AdCardHolderBase {
    /**
     * Holds the view found during the most recent bindView, and is null when that layout has no
     * such view.
     */
    private FrameLayout mediaContainer;
    /**
     * Assigned only on the video branch of bindView; the static-image branch leaves any earlier
     * player reference in place.
     */
    VideoAdPlayerView videoPlayer;

    /**
     * The alternate layout applies only when the view contains R.id.ax_. Counts 6 and 7 always
     * qualify; 8 and 9 qualify only when AdLabelUtils.isClassicLabelLimited() is false.
     */
    private boolean useAltLayout(View view, int showCount) {
        if (view.findViewById(R.id.ax_) == null) {
            return false;
        }
        if (AdLabelUtils.isClassicLabelLimited()) {
            return showCount == 6 || showCount == 7;
        } else {
            return showCount == 6 || showCount == 7 || showCount == 8 || showCount == 9;
        }
    }

    /**
     * The four find helpers share useAltLayout with the same arguments, so the title, icon, body
     * and progress views for one count all come from the same layout variant.
     */
    private TextView findTitleView(View view, int showCount) {
        if (useAltLayout(view, showCount)) {
            return (TextView) view.findViewById(R.id.ax2);
        }
        return (TextView) view.findViewById(R.id.awr);
    }

    private ImageView findIconView(View view, int showCount) {
        if (useAltLayout(view, showCount)) {
            return (ImageView) view.findViewById(R.id.a06);
        }
        return (ImageView) view.findViewById(R.id.a01);
    }

    private TextView findBodyView(View view, int showCount) {
        if (useAltLayout(view, showCount)) {
            return (TextView) view.findViewById(R.id.h9);
        }
        return (TextView) view.findViewById(R.id.h8);
    }

    /**
     * The progress button is looked up only in the default variant. The alternate variant returns
     * null, so bindView falls back to registering the body text instead.
     */
    private TextProgress findProgressView(View view, int showCount) {
        if (!useAltLayout(view, showCount)) {
            return (TextProgress) view.findViewById(R.id.hb);
        }
        return null;
    }

    @Override
    public String getAdKey(AdObject ad) {
        // The key joins two ad fields with "&&", for example "x&&y". It assumes ad.getAd() is a
        // NativeAdSingle and throws ClassCastException otherwise.
        com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle = (com.talnero.ads.sharemob.NativeAdSingle) ad.getAd();
        return nativeAdSingle.getAdId() + "&&" + nativeAdSingle.getCreativeId();
    }

    @Override
    public boolean isActive(AdObject ad) {
        // Because && short-circuits, the cast runs only after instanceof succeeds, so any other ad
        // type yields false instead of an exception.
        return ad.getAd() instanceof com.talnero.ads.sharemob.NativeAdSingle && ((com.talnero.ads.sharemob.NativeAdSingle) ad.getAd()).isCacheValid();
    }

    @Override
    public void bindView(Context context, ViewGroup feedStyleContainer, View adView, AdObject ad,
            String style, com.talnero.ads.sharemob.AdListener rView) {
        // The base binding runs first. Everything below casts ad.getAd() to NativeAdSingle, the
        // same assumption getAdKey makes.
        super.bindView(context, feedStyleContainer, adView, ad, style, rView);
        com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle = (com.talnero.ads.sharemob.NativeAdSingle) ad.getAd();
        applyRatio(nativeAdSingle, (RectFrameLayout) adView.findViewById(R.id.alv));
        // Collects the views that become clickable through registerViewForInteraction; which views
        // join depends on the branches below.
        List<View> views = new ArrayList();
        ImageView ivIcon = findIconView(adView, nativeAdSingle.getAdShowCount());
        View icon2Wrapper = adView.findViewById(R.id.a07);
        TextView titleTxtView = findTitleView(adView, nativeAdSingle.getAdShowCount());
        TextView descTxtView = findBodyView(adView, nativeAdSingle.getAdShowCount());
        TextView infoTxtView = (TextView) adView.findViewById(R.id.aaf);
        ImageView ivLarge = (ImageView) adView.findViewById(R.id.n8);
        this.mediaContainer = (FrameLayout) adView.findViewById(R.id.n5);
        bindText(nativeAdSingle.getTitle(), titleTxtView);
        bindText(nativeAdSingle.getButtonText(), infoTxtView);
        bindText(nativeAdSingle.getContent(), descTxtView);
        // Uses the same show-count rule to toggle the label views. In the alternate variant it
        // also hides the button-text view, which is still bound above and registered below.
        updateVisibility(adView, nativeAdSingle.getAdShowCount());
        if (nativeAdSingle.isVideoAd() && this.mediaContainer != null) {
            // Removes any player left from an earlier bind, so a reused card holds only one
            // player.
            this.mediaContainer.removeAllViews();
            VideoAdPlayerView.Builder playerBuilder = new VideoAdPlayerView.Builder(context);
            playerBuilder.setAd(nativeAdSingle);
            playerBuilder.setAutoPlay(false);
            playerBuilder.addCover(new PlayerStartCover(context));
            playerBuilder.addCover(new PlayerLoadingCover(context));
            playerBuilder.addCover(new PlayerControlCover(context));
            playerBuilder.addCover(new PlayerCompleteCover(context));
            playerBuilder.addCover(new ErrorView(context));
            playerBuilder.addCover(new PlayerMuteCover(context));
            this.videoPlayer = playerBuilder.build();
            this.videoPlayer.setCheckWindowFocus(false);
            this.videoPlayer.setSupportOptForWindowChange(false);
            this.videoPlayer.setMediaStatusCallback(new AdCardMediaStatusCallback(this));
            // -1 is MATCH_PARENT, so the player fills the media container in both directions.
            this.mediaContainer.addView(this.videoPlayer, new FrameLayout.LayoutParams(-1, -1));
            // The main image is drawn into the player's cover view, so a still frame shows before
            // playback starts.
            loadCover(context, nativeAdSingle.getMainImageUrl(), nativeAdSingle, this.videoPlayer.getCoverView(), true);
        } else {
            if (ivLarge != null) {
                loadCover(context, nativeAdSingle.getMainImageUrl(), nativeAdSingle, ivLarge, true);
                // Only this static image joins the clickable views; in the video branch the player
                // itself is never added to the list.
                views.add(ivLarge);
            }
            if (this.mediaContainer != null) {
                // Non-video ads hide the media container completely.
                this.mediaContainer.setVisibility(View.GONE);
            }
        }
        // A CircleImageView icon loads through the Glide placeholder loader with stats. Any other
        // non-null ImageView goes through displayImage, and a missing icon is skipped.
        if (ivIcon instanceof CircleImageView) {
            bindIcon(nativeAdSingle.getIconUrl(), ivIcon, icon2Wrapper, true, nativeAdSingle);
        } else if (ivIcon != null) {
            bindIcon(nativeAdSingle.getIconUrl(), ivIcon, icon2Wrapper, false, nativeAdSingle);
        }
        TextProgress progressView = findProgressView(adView, nativeAdSingle.getAdShowCount());
        // When both conditions hold, the progress button shows the ad content in place of the body
        // text. The body text is hidden and is not registered, and clicks on the button go through
        // DownloadButtonHelper to CardButtonListener3.
        if (progressView != null && AdConfig.isTextProgressEnabled()) {
            bindText(nativeAdSingle.getContent(), progressView);
            progressView.setVisibility(View.VISIBLE);
            if (descTxtView != null) {
                descTxtView.setVisibility(View.GONE);
            }
            DownloadButtonHelper.bind(context, progressView, nativeAdSingle,
                    new CardButtonListener3(this, nativeAdSingle, context));
        } else if (descTxtView != null) {
            views.add(descTxtView);
        }
        if (titleTxtView != null) {
            views.add(titleTxtView);
        }
        if (ivIcon != null) {
            views.add(ivIcon);
        }
        if (infoTxtView != null) {
            views.add(infoTxtView);
        }
        // Both branches register the same views. The matching video ads with
        // getVideoInfo().getClickType() == 1 also make the whole ad view clickable.
        if (nativeAdSingle.isVideoAd() && nativeAdSingle.getVideoInfo() != null && nativeAdSingle.getVideoInfo().getClickType() == 1) {
            nativeAdSingle.registerViewForInteraction(feedStyleContainer, views);
            adView.setOnClickListener(new AdCardClickListener(this, nativeAdSingle));
        } else {
            nativeAdSingle.registerViewForInteraction(feedStyleContainer, views);
        }
        // Index 0 places the card ahead of any children already in the container.
        feedStyleContainer.addView(adView, 0);
    }

    /**
     * AdStatsCallback receives the image URL, the time taken just before the load starts, and the
     * ad.
     */
    private void loadCover(Context context, String adsource, com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle, ImageView imageView, boolean showToast) {
        long startTime = System.currentTimeMillis();
        loadCoverImage(context, adsource, showToast, imageView, new AdStatsCallback(this, adsource, startTime, nativeAdSingle));
    }

    /**
     * A null or empty icon URL hides both the icon and its wrapper and loads nothing; otherwise
     * both are made visible first. hasContainer picks the loader: true uses loadImage with the
     * context from ContextHolder, false uses displayImage.
     */
    public void bindIcon(String adsource, ImageView imageView, View icon2Container, boolean hasContainer, com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle) {
        if (TextUtils.isEmpty(adsource)) {
            if (icon2Container != null) {
                icon2Container.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.GONE);
            return;
        }
        if (icon2Container != null) {
            icon2Container.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        if (hasContainer) {
            loadImage(ContextHolder.getContext(), adsource, imageView, nativeAdSingle);
        } else {
            displayImage(imageView, adsource);
        }
    }

    private void loadImage(Context context, String imageUrl, ImageView iv, com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle) {
        long startTime = System.currentTimeMillis();
        PlaceholderImageLoader.load(Glide.with(context), imageUrl, iv, 0,
                new AdStatsCallback(this, imageUrl, startTime, nativeAdSingle));
    }

    /**
     * Among the label views that exist, the classic label is shown only in the alternate variant
     * and the other label only in the default one. The button-text view is hidden in the alternate
     * variant and shown otherwise.
     */
    private void updateVisibility(View view, int showCount) {
        boolean useAltLayout = useAltLayout(view, showCount);
        View adLabelView = view.findViewById(R.id.ax9);
        View classicAdLabelView = view.findViewById(R.id.ax_);
        TextView infoTxtView = (TextView) view.findViewById(R.id.aaf);
        if (useAltLayout) {
            if (classicAdLabelView != null) {
                classicAdLabelView.setVisibility(View.VISIBLE);
            }
            if (adLabelView != null) {
                adLabelView.setVisibility(View.GONE);
            }
            if (infoTxtView != null) {
                infoTxtView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (classicAdLabelView != null) {
            classicAdLabelView.setVisibility(View.GONE);
        }
        if (adLabelView != null) {
            adLabelView.setVisibility(View.VISIBLE);
        }
        if (infoTxtView != null) {
            infoTxtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video ads use getHeight()/getWidth() as the ratio, for example 720/1280 = 0.5625. A zero
     * getWidth() yields Infinity or NaN, because the division is done in floats. Other ads use the
     * fixed ratio 0.5235602.
     */
    private void applyRatio(com.talnero.ads.sharemob.NativeAdSingle nativeAdSingle, RectFrameLayout coverContainer) {
        if (nativeAdSingle != null && coverContainer != null) {
            if (nativeAdSingle.isVideoAd()) {
                coverContainer.setRatio(nativeAdSingle.getHeight() / (nativeAdSingle.getWidth() * 1.0f));
            } else {
                coverContainer.setRatio(0.5235602f);
            }
        }
    }

    @Override
    public void releaseAd(AdObject ad) {
        // Only ads that are a sharemob Ad are destroyed; a null holder or any other ad type is
        // left alone.
        if (ad != null && (ad.getAd() instanceof com.talnero.ads.sharemob.Ad)) {
            ((com.talnero.ads.sharemob.Ad) ad.getAd()).destroy();
        }
    }
}
