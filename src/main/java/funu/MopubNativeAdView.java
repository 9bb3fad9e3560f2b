package funu;

import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

public class MopubNativeAdView extends BaseNativeAdViewHolder {

    public MopubNativeAdView(ViewGroup parent, String adId) {
        super(parent, adId);
    }

    @Override
    void unbind() {
        AdObject data = null;
        // The ad is recovered from the view tag set in bindAd. An unbound view, or one holding
        // another ad type, only has its icon cleared.
        if (adContainer.getTag() instanceof AdObject) {
            data = (AdObject) adContainer.getTag();
        }
        if (data != null && data.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) data.getAd()).clear(adContainer);
        }
        AdEventReporter.clearImage(iconView);
    }

    @Override
    void bindAd(AdObject ad) {
        if (!(ad.getAd() instanceof StaticNativeAd)) {
            return;
        }

        StaticNativeAd nativeAd = (StaticNativeAd) ad.getAd();
        // The tag is stored so that unbind can later find this ad and clear it from the view.
        adContainer.setTag(ad);

        AdEventReporter.bindText(nativeAd.getTitle(), titleView);
        AdEventReporter.bindText(nativeAd.getCallToAction(), ctaView);
        AdEventReporter.bindText(nativeAd.getText(), bodyView);

        // The icon loads at a fixed pixel size taken from a dimension resource, with a color
        // placeholder.
        int iconSize = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
        ImageLoader.load(ContextHolder.getContext(), nativeAd.getIconImageUrl(), iconView, R.color.ay, iconSize);
        // Attaches the ad to adContainer. clear in unbind detaches it.
        nativeAd.prepare(adContainer);
    }
}
