package funu;

import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.DeviceHelper;

public class NativeAdViewHolder2 extends BaseNativeAdViewHolder {
    protected NativeAdViewHolder2(ViewGroup viewGroup, String str) {
        super(viewGroup, str);
        if (this.extraLayout != null) {
            this.extraLayout.setVisibility(8);
        }
    }

    @Override
    void unbind() {
        AdObject adObject;
        // The bound ad is read back from the root view tag set in bind. A missing or foreign tag
        // means there is nothing to clear.
        if (this.rootView.getTag() instanceof AdObject) {
            adObject = (AdObject) this.rootView.getTag();
        } else {
            adObject = null;
        }
        if (adObject != null && adObject.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) adObject.getAd()).clear(this.rootView);
        }
        AdViewUtils.clearImage(this.iconView);
        AdViewUtils.clearImage(this.mainImageView);
    }

    @Override
    void bind(AdObject adObject) {
        this.rootView.setTag(adObject);
        if (adObject.getAd() instanceof StaticNativeAd) {
            StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
            // The media area keeps a fixed width-to-height ratio, about 100:191, before the images
            // load.
            this.mediaLayout.setRatio(0.5235602f);
            AdViewUtils.setText(staticNativeAd.getTitle(), this.titleView);
            AdViewUtils.setText(staticNativeAd.getCallToAction(), this.ctaView);
            AdViewUtils.setText(staticNativeAd.getText(), this.textView);
            // The icon is animated only on devices that are not low-end.
            AdViewUtils.loadIcon(staticNativeAd.getIconImageUrl(), this.iconView, this.iconPlaceholder, !DeviceHelper.isLowEndDevice());
            AdViewUtils.loadImage(staticNativeAd.getMainImageUrl(), this.mainImageView, false);
            // prepare is called last, after all views are filled, so the ad attaches to a complete
            // layout.
            staticNativeAd.prepare(this.rootView);
        }
    }
}
