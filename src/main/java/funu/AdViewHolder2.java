/*
 * Binds a banner ad view from an AdObject into a list item. bindData takes the banner out of the
 * ad object, sizes it to the screen width, renders it into adContainer with a badge icon on top,
 * and decides whether adLabel shows the creative's source name. The holder keeps one banner at a
 * time and destroys it when a different banner is bound or on release. Any exception while binding
 * collapses the item and is reported through showError.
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

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.ads.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class AdViewHolder2 extends AdCardHolder2 {
    /**
     * The banner currently shown. It is replaced on each bind and destroyed when a different
     * banner arrives or the holder is released.
     */
    private com.talnero.ads.sharemob.views.AdBannerView adBannerView;
    protected LinearLayout infoContainer;
    protected RelativeLayout adContainer;
    private TextView adLabel;

    AdViewHolder2(ViewGroup container, String adId) {
        super(container, adId);
        this.infoContainer = (LinearLayout) itemView.findViewById(R.id.ao_);
        this.adContainer = (RelativeLayout) itemView.findViewById(R.id.ma);
        this.adLabel = (TextView) itemView.findViewById(R.id.alu);
    }

    /**
     * Reads the label, the creative's source name, from the ad's data. A missing link in the chain yields null instead
     * of throwing.
     */
    private String getPortalSource() {
        try {
            return adBannerView.getAdshonorData().getCreativeData().getSourceName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ad ids for which the source label may show. A new list is built on each call.
     */
    private static List<String> getInfeedPortals() {
        List<String> portals = new ArrayList<>();
        portals.add("nested_home");
        portals.add("main_home");
        portals.add("base");
        return portals;
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cy, viewGroup, false);
    }

    @Override
    public void release() {
        super.release();
        if (adBannerView != null) {
            adBannerView.destroy();
            adBannerView = null;
        }
    }

    @Override
    public void bindData(String tag, AdObject adObject) {
        try {
            // Anything other than a banner is ignored and leaves the item as it was.
            if (!(adObject.getAd() instanceof com.talnero.ads.sharemob.views.AdBannerView)) {
                return;
            }
            // The old banner is destroyed only if it differs from the incoming one, so rebinding
            // the same object keeps it alive.
            if (!(adBannerView == null || adBannerView == adObject.getAd())) {
                adBannerView.destroy();
            }
            adBannerView = (com.talnero.ads.sharemob.views.AdBannerView) adObject.getAd();
            itemView.setTag(adObject);
            onAdClicked(adObject, infoContainer);
            AdViewBinder.applyBorderDrawable(adObject, adContainer, R.drawable.da, R.drawable.db);
            AdViewBinder.applyPadding(adObject, adLabel);
            com.talnero.ads.utils.AdLogoUtils.setAdLogoVisibility(adObject, itemView.findViewById(R.id.tj));
            int adContainerWidth = 0;
            // With a border (the default when the extra is absent), the width loses R.dimen.hd on
            // each side. A 1080 px screen and a 24 px dimen give 1080 - 48 = 1032.
            if (adObject.getBooleanExtra("has_border", true)) {
                adContainerWidth = (ScreenUtils.getScreenWidth(ContextHolder.getContext()) - (getItemView().getResources().getDimensionPixelSize(R.dimen.hd) * 2));
            } else {
                adContainerWidth = ScreenUtils.getScreenWidth(ContextHolder.getContext());
            }
            adBannerView.attachLogoView(itemView.findViewById(R.id.tj));
            adBannerView.setAdWidth((long) adContainerWidth);
            adBannerView.render();
            // A view can have only one parent, so the banner is detached from any earlier
            // container before it is added here.
            if (adBannerView.getParent() != null) {
                ((ViewGroup) adBannerView.getParent()).removeAllViews();
            }
            adContainer.removeAllViews();
            adContainer.addView(adBannerView);
            // The badge is added after the banner, so it is drawn above it in the RelativeLayout.
            addIconView(adObject);
            // A 320 by 50 creative in the local feed drops the container's background.
            if (TextUtils.equals(adObject.getStringExtra("feed_portal"), "local") && adBannerView.getCreativeWidth() == 320.0f && adBannerView.getCreativeHeight() == 50.0f) {
                adContainer.setBackground(null);
            }
            // With an infeed extra, the label needs both that extra set to true and adId in the
            // portal list. Without the extra, the list alone decides. For adId "main_home", no
            // extra gives true and infeed=false gives false.
            boolean showLabel = adObject.hasExtra("infeed") ? adObject.getBooleanExtra("infeed", false) && getInfeedPortals().contains(adId) : getInfeedPortals().contains(adId);
            if (showLabel && !TextUtils.isEmpty(getPortalSource())) {
                AdEventReporter.setText(getPortalSource(), adLabel);
            } else {
                showLabel = false;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            adLabel.setVisibility(AdLogoUtils.alwaysTrue() && showLabel ? 0 : 8);
        } catch (Exception e) {
            showError(e, adObject);
        }
    }

    private void addIconView(AdObject adObject) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        imageView.setImageResource(com.talnero.ads.utils.AdLogoUtils.getAdBadgeRes(adBannerView));
        com.talnero.ads.utils.AdLogoUtils.setAdLogoVisibility(adObject, imageView);
        adContainer.addView(imageView, layoutParams);
    }

    private void showError(Exception exception, AdObject adObject) {
        // Collapsing the item to zero height hides a broken ad without removing it from the list.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        if (adObject != null) {
            AdErrorReporter.report(itemView.getContext(), adObject, AdViewHolder2.class.getSimpleName(), exception);
        }
        AppLogger.d("Ad.ViewHolder", "onLayoutAdView error : " + exception.getMessage());
    }
}
