package funu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

/**
 * A banner that shows one ad of the app's own ad network: its image, which clicks the ad. It is
 * ready once the image has loaded; with auto impression tracking it reports its show each time it
 * becomes visible while ready. It can also click its ad by itself after a delay, once, while it
 * is still shown.
 */
public class AdBannerView extends FrameLayout {
    View clickView;
    Runnable pendingClick;
    private AdObject adObject;
    private boolean ready;
    private boolean autoImpressionTracking;

    public AdBannerView(Context context) {
        super(context);
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    public void setAutoImpressionTracking(boolean autoImpressionTracking) {
        this.autoImpressionTracking = autoImpressionTracking;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoadedFor(AdObject adObject) {
        return adObject != null && adObject == this.adObject;
    }

    /** Shows the ad of adObject, a ShareMobAd, in place of the one shown before. */
    public void load(AdObject adObject) {
        final ShareMobAd ad = (ShareMobAd) adObject.getAd();
        this.adObject = adObject;
        ready = false;
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> ad.handleClick());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickView(imageView);
        String imageUrl = ad.getAdshonorData().getImageUrl();
        ImageLoader.preload(getContext(), imageUrl, loaded -> {
            if (this.adObject == adObject && loaded) {
                ready = true;
                ImageLoader.load(getContext(), imageUrl, imageView);
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE && ready && autoImpressionTracking) {
            ((ShareMobAd) adObject.getAd()).reportShow(getContext());
        }
    }

    /**
     * Clicks the ad view after delayMillis; a later call replaces the pending click.
     */
    public void performClickDelayed(long delayMillis) {
        if (clickView == null) {
            return;
        }
        pendingClick = new PerformClickRunnable(this);
        postDelayed(pendingClick, delayMillis);
    }
}
