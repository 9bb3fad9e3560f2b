/*
 * Shows a banner-style ad view inside a feed list item. bindAd swaps in the new banner and
 * destroys a different previous one. It then sets the media frame's height-to-width ratio and
 * computes a width from the screen width. Next it renders the banner into the frame, adds an ad
 * badge and decides whether the source label shows. Any exception while binding collapses the item
 * to zero height and reports the error. onRecycle destroys the held banner and clears the
 * reference, so the next bind starts empty.
 */
package funu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.ads.AdViewUtils;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.ads.utils.FlavorUtils;
import com.talnero.ads.utils.SdkEnv;
import com.talnero.core.utils.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class AdFeedViewHolder extends AdViewHolderBase {
    /**
     * The banner currently shown. It is destroyed when a different banner replaces it or when the
     * holder is recycled.
     */
    private com.talnero.ads.sharemob.views.BaseBannerView adView;
    protected LinearLayout container = ((LinearLayout) this.itemView.findViewById(R.id.ao_));
    protected RectFrameLayout mediaFrame;
    /**
     * Read from config once per holder, defaulting to true. When true, the frame ratio follows the
     * creative size instead of the is_regular and cover_ratio extras.
     */
    private boolean ignoreStaggerRegular = com.talnero.core.ConfigHelper.getBoolean(com.talnero.core.lang.AppContext.getContext(), "ad_ignore_stagger_regular", true);
    private TextView fallbackView = (TextView) this.itemView.findViewById(R.id.alu);

    public AdFeedViewHolder(ViewGroup parent, String pid) {
        super(parent, pid);
        this.mediaFrame = (RectFrameLayout) this.itemView.findViewById(R.id.ma);
    }

    private String getSourceId() {
        try {
            // A failure anywhere in this chain, such as a null link, returns null, so callers
            // treat the source as absent.
            return this.adView.getAdshonorData().getCreativeData().getSourceName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Portals where a banner counts as in-feed; a new list is built on every call.
     */
    private static List<String> getFeedPortals() {
        List<String> list = new ArrayList();
        list.add("nested_home");
        list.add("main_home");
        list.add("base");
        return list;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.d0, parent, false);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (this.adView != null) {
            // Nulling the field after destroy means the next bind finds no old banner and does not
            // destroy it a second time.
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public void bindAd(String id, AdObject ad) {
        try {
            boolean showSource;
            if (!(ad.getAd() instanceof com.talnero.ads.sharemob.views.BaseBannerView)) {
                return;
            }
            // Binding the same banner instance again skips destroy; only a different earlier
            // banner is torn down.
            if (!(this.adView == null || this.adView == ad.getAd())) {
                this.adView.destroy();
            }
            this.adView = (com.talnero.ads.sharemob.views.BaseBannerView) ad.getAd();
            this.itemView.setTag(ad);
            this.bindAdContainer(ad, this.container);
            if (this.ignoreStaggerRegular) {
                // For example, a creative 300 wide and 250 high gives 250 / 300 = 0.8333.
                this.mediaFrame.setRatio(this.adView.getCreativeHeight() / (this.adView.getCreativeWidth() * 1.0f));
            } else {
                boolean isRegular = ad.getBooleanExtra("is_regular", false);
                float cover_ratio = ad.getFloatExtra("cover_ratio", 1.7777778f);
                // Non-regular items, and a cover_ratio of zero or less, fall back to 0.5625.
                // Otherwise the frame uses the inverse; the default 1.7777778 also gives 0.5625.
                if (!isRegular || cover_ratio <= 0.0f) {
                    this.mediaFrame.setRatio(0.5625f);
                } else {
                    this.mediaFrame.setRatio(1.0f / cover_ratio);
                }
            }
            int width = DisplayUtils.getScreenWidth(ContextHolder.getContext());
            // has_border defaults to true, so two border widths are subtracted unless the extra
            // says false.
            if (ad.getBooleanExtra("has_border", true)) {
                width -= this.getContext().getResources().getDimensionPixelSize(R.dimen.hd) * 2;
            }
            // For example, a 1080 px screen with no border and 5 dp = 15 px gives (1080 - 45) / 2
            // - 2 = 517 - 2 = 515 px.
            int containerWidth = (width - DensityUtils.dpToPx(5.0f) * 3) / 2 - 2;
            this.adView.attachLogoView(this.itemView.findViewById(R.id.tj));
            this.adView.setAdWidth(containerWidth, true);
            this.adView.render();
            // A banner still attached elsewhere is detached by clearing its old parent, since a
            // view can have only one parent.
            if (this.adView.getParent() != null) {
                ((ViewGroup) this.adView.getParent()).removeAllViews();
            }
            // Clearing the frame also removes the badge from a previous bind before addAdIcon adds
            // a new one.
            this.mediaFrame.removeAllViews();
            this.mediaFrame.addView(this.adView);
            addAdIcon(ad);
            // Only a 320 by 50 creative on the local portal loses the frame background.
            if (TextUtils.equals(ad.getStringExtra("feed_portal"), "local") && this.adView.getCreativeWidth() == 320.0f && this.adView.getCreativeHeight() == 50.0f) {
                this.mediaFrame.setBackground(null);
            }
            boolean bannerInfeed = false;
            // When the infeed extra is present, it must be true and the portal must be in the
            // list. Without the extra, portal membership alone decides.
            if (ad.hasExtra("infeed")) {
                if (ad.getBooleanExtra("infeed", false) && getFeedPortals().contains(this.portal)) {
                    bannerInfeed = true;
                }
                showSource = bannerInfeed;
            } else if (getFeedPortals().contains(this.portal)) {
                bannerInfeed = true;
                showSource = bannerInfeed;
            } else {
                showSource = false;
            }
            if (showSource && !TextUtils.isEmpty(getSourceId())) {
                AdViewUtils.showSource(getSourceId(), this.fallbackView);
            }
            // The label is made visible for every creative except the two special ratios, whether
            // or not showSource set its text.
            if (!isSpecialRatio(this.adView)) {
                this.fallbackView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            handleError(e, ad);
        }
    }

    private void addAdIcon(AdObject ad) {
        ImageView iconView = new ImageView(this.context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
        // Only in these builds does the badge get a 6 dp top and left margin; otherwise it sits at
        // the corner with wrap-content size.
        if (FlavorUtils.isAltFlavor() || SdkEnv.isSdk()) {
            iconParams.setMargins(DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(6.0f), 0, 0);
        }
        iconView.setImageResource(AdLogoUtils.getAdBadgeRes(this.adView));
        AdLogoUtils.setAdLogoVisibility(ad, iconView);
        this.mediaFrame.addView(iconView, iconParams);
    }

    /**
     * Setting height 0 keeps a failed ad from taking space in the list. A report is sent only when
     * ad is non-null, while the log line is always written.
     */
    private void handleError(Exception e, AdObject ad) {
        ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
        params.height = 0;
        this.itemView.setLayoutParams(params);
        if (ad != null) {
            AdErrorReporter.report(this.itemView.getContext(), ad, AdFeedViewHolder.class.getSimpleName(), e);
        }
        AppLogger.d("Ad.ViewHolder", "onLayoutAdView error : " + e.getMessage());
    }

    // Height-to-width ratios of creatives that keep the label hidden
    private boolean isSpecialRatio(com.talnero.ads.sharemob.views.BaseBannerView adView) {
        // A null banner never counts as special. For example, a creative 480 wide and 320 high
        // gives 0.6666667.
        if (adView == null) {
            return false;
        }
        if (adView.getCreativeHeight() / adView.getCreativeWidth() == 0.6666667f || adView.getCreativeHeight() / adView.getCreativeWidth() == 1.3623189f) {
            return true;
        }
        return false;
    }
}
