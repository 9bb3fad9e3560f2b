/*
 * Card view holder that shows a static native ad. bindAd fills in the title, texts, icon and main
 * image and prepares the ad on the item view; bindContent undoes this by clearing the ad from the
 * view and clearing both images. The AdObject passes between them as the item view's tag.
 */
package funu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AdLogoUtils;

public class NativeAdCardViewHolder extends BaseCardViewHolder {
    public NativeAdCardViewHolder(ViewGroup viewGroup, String str) {
        super(viewGroup, str);
        FrameLayout frameLayout = this.adChoicesContainer;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override // funu.BaseCardViewHolder
    void bindContent() {
        // The tag may hold an ad of another type, since bindAd stores it before checking the type;
        // only a StaticNativeAd gets cleared.
        AdObject adObject = this.itemView.getTag() instanceof AdObject ? (AdObject) this.itemView.getTag() : null;
        if (adObject != null && (adObject.getAd() instanceof StaticNativeAd)) {
            ((StaticNativeAd) adObject.getAd()).clear(this.itemView);
        }
        AdEventReporter.clearImage(this.iconView);
        AdEventReporter.clearImage(this.logoView);
    }


    @Override // funu.BaseCardViewHolder
    void bindAd(AdObject adObject) {
        // Set before the type check so that bindContent can find any bound AdObject later.
        this.itemView.setTag(adObject);
        if (!(adObject.getAd() instanceof StaticNativeAd)) {
            return;
        }
        StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
        // The media area uses a fixed ratio whatever the image size.
        this.mediaContainer.setRatio(0.5235602f);
        AdEventReporter.setText(staticNativeAd.getTitle(), this.titleView);
        AdEventReporter.setText(staticNativeAd.getCallToAction(), this.descView);
        AdEventReporter.setText(staticNativeAd.getText(), this.extraView);
        // The last argument is the negation of AdLogoUtils.alwaysTrue().
        AdEventReporter.loadIcon(staticNativeAd.getIconImageUrl(), this.iconView, this.bodyLayout, AdLogoUtils.alwaysTrue() ? false : true);
        AdEventReporter.loadImage(staticNativeAd.getMainImageUrl(), this.logoView, false);
        staticNativeAd.prepare(this.itemView);
    }
}
