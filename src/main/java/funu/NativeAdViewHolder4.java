/*
 * View holder that binds a StaticNativeAd's title, call to action, body and icon into the views it
 * inherits, then registers the container with the ad. bindAd stores the AdObject as the
 * container's tag so that unbind can later find the same ad, clear it from the container and reset
 * the icon.
 */
package funu;

import android.view.ViewGroup;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;

public class NativeAdViewHolder4 extends BaseNativeAdViewHolder {
  NativeAdViewHolder4(ViewGroup viewGroup, String type) {
    super(viewGroup, type);
  }

  @Override
  void unbind() {
    StaticNativeAd staticNativeAd;
    // A tag that is not an AdObject is treated as no ad bound.
    final AdObject adObject = adContainer.getTag() instanceof AdObject ? (AdObject) adContainer.getTag() : null;
    // The ad is cleared only when the tagged AdObject holds a StaticNativeAd.
    if (!(adObject == null || !(adObject.getAd() instanceof StaticNativeAd) || (staticNativeAd = (StaticNativeAd) adObject.getAd()) == null)) {
      staticNativeAd.clear(adContainer);
    }
    // The icon is reset even when no ad was found.
    AdEventReporter.clearImage(iconView);
  }

  @Override
  void bindAd(AdObject adObject) {
    // Other ad types are left unbound, and the tag is not set, so a later unbind will not clear
    // them.
    if (!(adObject.getAd() instanceof StaticNativeAd)) {
      return;
    }
    StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
    adContainer.setTag(adObject);
    AdEventReporter.setText(staticNativeAd.getTitle(), titleView);
    AdEventReporter.setText(staticNativeAd.getCallToAction(), ctaView);
    AdEventReporter.setText(staticNativeAd.getText(), bodyView);
    // The "mopub_icon1" layout passes false as loadIcon's third argument; every other layout
    // passes true.
    if ("mopub_icon1".equals(layoutType)) {
      AdEventReporter.loadIcon(staticNativeAd.getIconImageUrl(), iconView, false);
    } else {
      AdEventReporter.loadIcon(staticNativeAd.getIconImageUrl(), iconView, true);
    }
    // Called after the text and icon are filled in, so the ad is prepared on a fully populated
    // container.
    staticNativeAd.prepare(adContainer);
  }
}
