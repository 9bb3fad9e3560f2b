package funu;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.core.utils.device.DeviceHelper;

public class NativeAdViewHolder extends AdViewHolder {

    public NativeAdViewHolder(ViewGroup parent, String adKey) {
        super(parent, adKey);
        // The container stays hidden until an ad is shown.
        if (mediaContainer != null) {
            mediaContainer.setVisibility(View.GONE);
        }
    }

    @Override
    void bindExtraViews() {
        AdObject adObject = null;
        // The ad bound by bindContent is kept as the view's tag so it can be found here.
        if (itemView.getTag() instanceof AdObject) {
            adObject = (AdObject) itemView.getTag();
        }
        if (adObject instanceof AdObject && adObject.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) adObject.getAd()).clear(itemView);
        }
        AdEventReporter.clearImage(iconView);
        AdEventReporter.clearImage(logoView);
    }

    @Override
    void bindContent(AdObject adObject) {
        // Tag is set before the type check, so bindExtraViews later sees even non-static ads.
        itemView.setTag(adObject);
        if (!(adObject.getAd() instanceof StaticNativeAd)) {
            return;
        }

        StaticNativeAd nativeAd = (StaticNativeAd) adObject.getAd();
        // Fixes the media height to width times this ratio.
        mediaView.setRatio(0.5235602F);

        AdEventReporter.setText(nativeAd.getTitle(), titleView);
        AdEventReporter.setText(nativeAd.getCallToAction(), bodyView);
        AdEventReporter.setText(nativeAd.getText(), actionTextView);
        AdEventReporter.loadIcon(nativeAd.getIconImageUrl(), iconView, adChoicesContainer, !DeviceHelper.isLowEndDevice());
        AdEventReporter.loadImage(nativeAd.getMainImageUrl(), logoView, false);

        // Registers the view with the ad for impression and click tracking; bindExtraViews undoes this.
        nativeAd.prepare(itemView);
    }
}
