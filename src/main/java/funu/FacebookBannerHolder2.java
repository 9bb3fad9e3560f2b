/*
 * Binds a Facebook NativeBannerAd into an ad view holder. bindContent tags the item view with the
 * AdObject, fills the text views, and replaces the options and media views. It then gets a
 * clickable level from AdConfig and registers only the views that getVisibleViews returns.
 * bindExtraViews later reads the tag to unregister that ad.
 */
package funu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FacebookBannerHolder2 extends AdViewHolder {

    /**
     * Clickable level: 0 registers no views, 1 the action text, and 2 or more the action text and
     * media view.
     */
    private int visibleLevel;
    private MediaView mediaView = null;

    FacebookBannerHolder2(ViewGroup parentView, String layout) {
        super(parentView, layout);
    }
    @Override
    void bindExtraViews() {
        AdObject object = itemView .getTag() instanceof AdObject ? (AdObject) itemView.getTag() : null;
        if (object != null && object.getAd() instanceof NativeBannerAd) {
            NativeBannerAd ad = (NativeBannerAd) object.getAd();
            ad.unregisterView();
        }
    }

    public List<View> getVisibleViews() {
        List<View> views = new ArrayList<>();
        if (visibleLevel >= 1 && actionTextView != null) {
            views.add(actionTextView);
        }
        if (visibleLevel >= 2 && mediaView != null) {
            views.add(mediaView);
        }
        return views;
    }

    @Override
    void bindContent (AdObject object) {
        if (!(object.getAd() instanceof NativeBannerAd)) {
            // Any other ad type leaves the views untouched.
            return;
        }

        NativeBannerAd ad = (NativeBannerAd) object.getAd();
        itemView.setTag(object);

        extraContainer.removeAllViews();
        AdOptionsView adOptionsView = new AdOptionsView(itemView.getContext(), ad,null );
        extraContainer.addView(adOptionsView);
        AdEventReporter.setText(ad.getAdvertiserName(), titleView);
        AdEventReporter.setText(ad.getAdBodyText(), bodyView);
        AdEventReporter.setText(ad.getAdCallToAction(), actionTextView);

        if (mediaContainer != null) {
            ViewGroup.LayoutParams groupParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Created afresh on each bind that has a media container; without one, mediaView keeps
            // whatever an earlier bind left, possibly null.
            mediaView = new MediaView(mediaContainer.getContext());
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView, groupParams);
        }
        String url = "fbnbanner";
        // Set before registration because getVisibleViews reads it. The key is fixed and the ad id
        // has its suffix marker stripped.
        visibleLevel = AdConfig.getClickableLevel(url, UrlUtils.stripSuffixMarker(object.getAdId()));
        ad.registerViewForInteraction(itemView, mediaView, getVisibleViews());

    }
}
