package funu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.DeviceUtils;
import com.talnero.ads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holder that renders a Mintegral campaign with a Mintegral media view in place of the cover
 * image.
 */
public class MtgNativeAdView extends NativeAdHolder {
    private MTGMediaView mediaView;
    private int mediaVersion;

    public MtgNativeAdView(ViewGroup parent, String placement) {
        super(parent, placement);
        if (this.mediaLayout != null) {
            this.mediaLayout.setVisibility(8);
        }

    }

    @Override
    void release() {
        AdViewUtils.clearImage(this.iconView);
        if (this.mediaView != null) {
            this.mediaView.destory();
        }
    }

    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        // Each level adds one more view to the clickable set: level 1 the action button, 2 the
        // media area, 3 the icon. Level 0 registers no views.
        if (this.mediaVersion >= 1) {
            views.add(this.actionView);
        }
        if (this.mediaVersion >= 2) {
            views.add(this.mediaLayout);
        }
        if (this.mediaVersion >= 3) {
            views.add(this.iconView);
        }
        return views;
    }

    @Override
    void bindAd(final AdObject adObject) {
        // Shared with the media listener so it can record whether playback has happened for this
        // binding.
        final AtomicBoolean played = new AtomicBoolean(false);
        // The tag is set before the type check, so a non-Campaign ad still leaves the root tagged.
        this.rootView.setTag(adObject);
        if (!(adObject.getAd() instanceof Campaign)) {
            return;
        }
        final Campaign campaign = (Campaign) adObject.getAd();
        this.adChoiceLayout.removeAllViews();
        MTGAdChoice adChoice = new MTGAdChoice(this.context);

        // A failure here only loses the ad-choice badge; the rest of the ad still binds.
        try {
            adChoice.setLayoutParams(new FrameLayout.LayoutParams(campaign.getAdchoiceSizeWidth(), campaign.getAdchoiceSizeHeight()));
            adChoice.setCampaign(campaign);
            this.adChoiceLayout.addView(adChoice);
        } catch (Exception e) {
            ;
        }
        // Fixes the media area's ratio for this layout.
        this.ratioLayout.setRatio(0.5235602F);
        AdViewUtils.setText(campaign.getAppName(), this.titleView);
        AdViewUtils.setText(campaign.getAppDesc(), this.descView);
        AdViewUtils.setText(campaign.getAdCall(), this.actionView);
        // The last argument is false on low-end devices.
        AdViewUtils.loadImage(campaign.getIconUrl(), this.iconView, this.iconPlaceholder, !DeviceUtils.isLowEnd());

        // The cover is hidden and the media view replaces any earlier child, so rebinding never
        // stacks views.
        try {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            if (this.coverView != null) {
                this.coverView.setVisibility(8);
            }
            this.mediaView = new MTGMediaView(this.context);
            this.mediaView.setNativeAd(campaign);
            this.mediaLayout.removeAllViews();
            this.mediaLayout.addView(this.mediaView, params);

            this.mediaView.setOnMediaViewListener(new MtgMediaViewListener(this, played, adObject));
        } catch (Exception e) {
            ;
        }

        // Must run before getClickableViews, which reads this level to build the list passed to
        // registerView.
        this.mediaVersion = AdFeatureConfig.getLevel("mv", UrlUtils.normalize(adObject.getAdId()));
        Object handler = adObject.getExtra("nativeHandler");
        if (handler instanceof MtgNativeHandler) {
            MtgNativeHandler nativeHandler = (MtgNativeHandler) handler;
            nativeHandler.registerView(this.rootView, this.getClickableViews(), campaign);
        }

    }


}
