package funu;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AndroidUtils;

public class NativeAdViewHolder extends NativeAdHolder {

    public NativeAdViewHolder(ViewGroup parent, String adKey) {
        super(parent, adKey);
        // The container stays hidden until an ad is shown.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    void clearAd() {
        AdObject adObject = null;
        // The ad bound by populateAd is kept as the view's tag so it can be found here.
        if (itemView.getTag() instanceof AdObject) {
            adObject = (AdObject) itemView.getTag();
        }
        if (adObject instanceof AdObject && adObject.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) adObject.getAd()).clear(itemView);
        }
        AdViewUtils.clearImage(iconView);
        AdViewUtils.clearImage(mainImageView);
    }

    @Override
    void populateAd(AdObject adObject) {
        // Tag is set before the type check, so clearAd later sees even non-static ads.
        itemView.setTag(adObject);
        if (!(adObject.getAd() instanceof StaticNativeAd)) {
            return;
        }

        StaticNativeAd nativeAd = (StaticNativeAd) adObject.getAd();
        // Fixes the media height to width times this ratio.
        mediaView.setRatio(0.5235602F);

        AdViewUtils.setText(nativeAd.getTitle(), titleView);
        AdViewUtils.setText(nativeAd.getCallToAction(), callToActionView);
        AdViewUtils.setText(nativeAd.getText(), textView);
        AdViewUtils.loadImage(nativeAd.getIconImageUrl(), iconView, placeholder, !AndroidUtils.isLowEndDevice());
        AdViewUtils.loadImage(nativeAd.getMainImageUrl(), mainImageView, false);

        // Registers the view with the ad for impression and click tracking; clearAd undoes this.
        nativeAd.prepare(itemView);
    }
}
