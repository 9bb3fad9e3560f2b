package funu;

import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

public class MopubNativeAdView extends BaseStaticAdView {

    public MopubNativeAdView(ViewGroup parent, String adId) {
        super(parent, adId);
    }

    @Override
    void unbind() {
        AdObject data = null;
        // The ad is recovered from the view tag set in bind. An unbound view, or one holding
        // another ad type, only has its icon cleared.
        if (itemView.getTag() instanceof AdObject) {
            data = (AdObject) itemView.getTag();
        }
        if (data != null && data.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) data.getAd()).clear(itemView);
        }
        AdEventReporter.clearImage(iconView);
    }

    @Override
    void bind(AdObject ad) {
        if (!(ad.getAd() instanceof StaticNativeAd)) {
            return;
        }

        StaticNativeAd nativeAd = (StaticNativeAd) ad.getAd();
        // The tag is stored so that unbind can later find this ad and clear it from the view.
        itemView.setTag(ad);

        AdEventReporter.bindText(nativeAd.getTitle(), titleView);
        AdEventReporter.bindText(nativeAd.getCallToAction(), callToActionView);
        AdEventReporter.bindText(nativeAd.getText(), textView);

        // The icon loads at a fixed pixel size taken from a dimension resource, with a color
        // placeholder.
        int iconSize = ContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
        ImageLoader.load(ContextHolder.getContext(), nativeAd.getIconImageUrl(), iconView, R.color.ay, iconSize);
        // Attaches the ad to itemView. clear in unbind detaches it.
        nativeAd.prepare(itemView);
    }
}
