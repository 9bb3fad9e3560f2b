/*
 * Shows a MoPub StaticNativeAd on a card. fillAdContent tags the item view with the AdObject,
 * fills title, call to action, text, icon and main image through AdEventReporter, and calls
 * prepare on the view. bindContent reads the tag back, clears the ad from the view and clears both
 * images. Ads of other types are tagged but not rendered.
 */
package funu;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.core.utils.device.DeviceHelper;

public class NativeAdViewHolder2 extends BaseAdCardHolder {
    protected NativeAdViewHolder2(ViewGroup viewGroup, String str) {
        super(viewGroup, str);
        // The ad container starts hidden, and nothing in this class makes it visible.
        if (this.adContainer != null) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    void bindContent() {
        AdObject adObject;
        // The bound ad is read back from the root view tag set in fillAdContent. A missing or foreign tag
        // means there is nothing to clear.
        if (this.itemView.getTag() instanceof AdObject) {
            adObject = (AdObject) this.itemView.getTag();
        } else {
            adObject = null;
        }
        if (adObject != null && adObject.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) adObject.getAd()).clear(this.itemView);
        }
        AdEventReporter.clearImage(this.iconView);
        AdEventReporter.clearImage(this.closeIcon);
    }

    @Override
    void fillAdContent(AdObject adObject) {
        this.itemView.setTag(adObject);
        if (adObject.getAd() instanceof StaticNativeAd) {
            StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
            this.mediaContainer.setRatio(0.5235602f);
            AdEventReporter.setText(staticNativeAd.getTitle(), this.titleView);
            AdEventReporter.setText(staticNativeAd.getCallToAction(), this.subtitleView);
            AdEventReporter.setText(staticNativeAd.getText(), this.footerTextView);
            // The icon load's last flag is true only when DeviceHelper does not rate the device
            // low-end. The main image goes into closeIcon with false.
            AdEventReporter.loadIcon(staticNativeAd.getIconImageUrl(), this.iconView, this.infoLayout, !DeviceHelper.isLowEndDevice());
            AdEventReporter.loadImage(staticNativeAd.getMainImageUrl(), this.closeIcon, false);
            // prepare runs once all views are filled; the clear call in bindContent undoes it for
            // the same view.
            staticNativeAd.prepare(this.itemView);
        }
    }
}
