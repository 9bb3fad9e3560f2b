/*
 * Shows an AdMob banner in a list card: bindData takes the ad from an AdObject, unwrapping an
 * AdViewWrapper, detaches the AdView from any old parent, hands both containers to the superclass
 * click and shown hooks, then puts the banner, sized from its AdSize, and a watermark into
 * mediaContainer.
 */
package funu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdViewWrapper;
import com.talnero.core.utils.ui.DensityUtils;

import video.watchit.R;

public class AdMobBannerHolder extends AdCardHolder2 {
    /**
     * Field initializers run after the superclass constructor returns, so itemView must already be
     * set by then.
     */
    private FrameLayout adContainer = (FrameLayout) itemView.findViewById(R.id.ao_);
    protected RelativeLayout mediaContainer = (RelativeLayout) itemView.findViewById(R.id.ma);

    public AdMobBannerHolder(ViewGroup parent, String adKey) {
        super(parent, adKey);
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.cd, parent, false);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void bindData(String adKey, AdObject adObject) {
        Object ad = adObject.getAd();
        if (ad instanceof AdViewWrapper) {
            ad = ((AdViewWrapper) ad).getAdView();
        }
        // Ads of any other type leave the card unchanged.
        if (!(ad instanceof AdView)) {
            return;
        }
        AdView adView = (AdView) ad;
        // A view can have only one parent; this empties that whole old parent, not just the ad.
        if (adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeAllViews();
        }
        onAdClicked(adObject, adContainer);
        onAdShown(adObject, mediaContainer);

        AdSize adSize = adView.getAdSize();
        int width = DensityUtils.dpToPx(adSize.getWidth());
        int height = DensityUtils.dpToPx(adSize.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageView watermark = new ImageView(context);
        watermark.setImageResource(R.drawable.ek);

        // Clearing first keeps a rebind from stacking a second banner and watermark; the watermark
        // goes last so it draws on top.
        mediaContainer.removeAllViews();
        mediaContainer.addView(adView, params);
        mediaContainer.addView(watermark);
    }
}
