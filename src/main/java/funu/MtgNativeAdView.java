/*
 * Binds a Mintegral Campaign carried by an AdObject into a native ad card: the ad-choice badge,
 * title, body, call-to-action text, icon and an MTGMediaView placed in the media container. It
 * then reads a clickable level for this ad id from AdConfig. It registers the card with the ad's
 * MtgNativeHandler, passing the views that level allows. The media view created by one bind is
 * destroyed by bindExtraViews. The mediaVersion set during a bind decides which views
 * getClickableViews returns.
 */
package funu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.widget.MTGAdChoice;
import com.talnero.ads.base.AdObject;
import com.talnero.core.utils.device.DeviceHelper;
import com.talnero.ads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MtgNativeAdView extends AdViewHolder {
    private MTGMediaView mtgMediaView;
    private int mediaVersion;

    public MtgNativeAdView(ViewGroup parent, String placement) {
        super(parent, placement);
        // The media container starts hidden; no code in this class makes it visible again.
        if (this.mediaContainer != null) {
            this.mediaContainer.setVisibility(View.GONE);
        }

    }

    @Override
    void bindExtraViews() {
        AdEventReporter.clearImage(this.iconView);
        if (this.mtgMediaView != null) {
            this.mtgMediaView.destory();
        }
    }

    /**
     * Levels are cumulative: 0 or less gives an empty list, 1 gives the action text, 2 adds the
     * media container, and 3 or more also adds the icon.
     */
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        if (this.mediaVersion >= 1) {
            views.add(this.actionTextView);
        }
        if (this.mediaVersion >= 2) {
            views.add(this.mediaContainer);
        }
        if (this.mediaVersion >= 3) {
            views.add(this.iconView);
        }
        return views;
    }

    @Override
    void bindContent(final AdObject adObject) {
        final AtomicBoolean played = new AtomicBoolean(false);
        this.itemView.setTag(adObject);
        // A non-Campaign ad returns after only tagging the item view, so views from an earlier
        // bind stay as they were.
        if (!(adObject.getAd() instanceof Campaign)) {
            return;
        }
        final Campaign campaign = (Campaign) adObject.getAd();
        this.adChoicesContainer.removeAllViews();
        MTGAdChoice adChoice = new MTGAdChoice(this.context);

        // Badge setup failures are swallowed, leaving the container empty while the rest of the
        // card still binds.
        try {
            adChoice.setLayoutParams(new FrameLayout.LayoutParams(campaign.getAdchoiceSizeWidth(), campaign.getAdchoiceSizeHeight()));
            adChoice.setCampaign(campaign);
            this.adChoicesContainer.addView(adChoice);
        } catch (Exception e) {
            ;
        }
        this.mediaView.setRatio(0.5235602F);
        AdEventReporter.setText(campaign.getAppName(), this.titleView);
        AdEventReporter.setText(campaign.getAppDesc(), this.bodyView);
        AdEventReporter.setText(campaign.getAdCall(), this.actionTextView);
        AdEventReporter.loadIcon(campaign.getIconUrl(), this.iconView, null, !DeviceHelper.isLowEndDevice());

        try {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            if (this.logoView != null) {
                this.logoView.setVisibility(View.GONE);
            }
            this.mtgMediaView = new MTGMediaView(this.context);
            this.mtgMediaView.setNativeAd(campaign);
            this.mediaContainer.removeAllViews();
            this.mediaContainer.addView(this.mtgMediaView, params);

            this.mtgMediaView.setOnMediaViewListener(new MvMediaViewListener(this, played, adObject));
        } catch (Exception e) {
            ;
        }

        // This must run before registerView below, since getClickableViews reads mediaVersion; the
        // ad id passes through UrlUtils.stripSuffixMarker first.
        this.mediaVersion = AdConfig.getClickableLevel("mv", UrlUtils.stripSuffixMarker(adObject.getAdId()));
        Object handler = adObject.getExtra("nativeHandler");
        if (handler instanceof MtgNativeHandler) {
            MtgNativeHandler nativeHandler = (MtgNativeHandler) handler;
            nativeHandler.registerView(this.itemView, this.getClickableViews(), campaign);
        }

    }


}
