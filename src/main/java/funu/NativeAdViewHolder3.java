/*
 * Binds a NativeAd into an ad card. The constructor hides the logo and puts a MediaView in the
 * media container. bindContent fills in the text, the options view and fresh MediaViews, then
 * registers the views for interaction. bindExtraViews unregisters the ad and releases the media
 * view. The clickable level from AdConfig decides how many views updateFooterVisibility hands to
 * that registration.
 */
package funu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class NativeAdViewHolder3 extends AdViewHolder {

  /**
   * Set only by bindContent, and only when adChoicesContainer exists. It is the third view offered
   * for clicks.
   */
  private MediaView adMediaView = null;
  private MediaView coverMediaView;
  /**
   * Clickable level stored by bindContent just before registration; updateFooterVisibility reads
   * it.
   */
  private int visibleCount;

  public NativeAdViewHolder3(ViewGroup parent, String portalFrom) {
    super(parent, portalFrom);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    if (logoView != null) {
      logoView.setVisibility(View.GONE);
    }
    coverMediaView = new MediaView(context);
    mediaContainer.removeAllViews();
    mediaContainer.addView(coverMediaView, layoutParams);

    itemView.findViewById(R.id.tj).setVisibility(View.GONE);
    itemView.findViewById(R.id.tl).setVisibility(View.VISIBLE);
  }

  @Override public void bindExtraViews() {
    NativeAd ad = null;
    AdObject adp = null;
    // The tag set by bindContent is how the bound ad is found again. unregisterView runs only when
    // the tag holds an AdObject wrapping a NativeAd.
    if (itemView.getTag() instanceof AdObject) {
      adp = (AdObject) itemView.getTag();
    }
    if(adp != null && adp.getAd() instanceof NativeAd) {
      ad = (NativeAd) adp.getAd();
      ad.unregisterView();
    }
    AdEventReporter.clearImage(iconView);
    // The cover view is destroyed here, and bindContent creates a new one on the next bind.
    if (coverMediaView != null) {
      coverMediaView.destroy();
    }
  }

  /**
   * The level adds views cumulatively. For example, level 0 gives an empty list, level 2 gives
   * bodyView and mediaContainer, and level 3 or higher also adds adMediaView.
   */
  public List<View> updateFooterVisibility() {
    List<View> views = new ArrayList<>();
    if (visibleCount >= 1) {
      views.add(bodyView);
    }
    if (visibleCount >= 2) {
      views.add(mediaContainer);
    }
    if (visibleCount >= 3) {
      views.add(adMediaView);
    }
    return views;
  }

  /**
   * An ad that is not a NativeAd returns at once, leaving the views and tag untouched.
   */
  @Override void bindContent(AdObject ado) {
    if (!(ado.getAd() instanceof NativeAd)) {
      return;
    }
    NativeAd ad = (NativeAd) ado.getAd();
    // Stored so that bindExtraViews can find and unregister this ad later.
    itemView.setTag(ado);
    extraContainer.removeAllViews();
    AdOptionsView adOptionsView = new AdOptionsView(context, ad, null);
    extraContainer.addView(adOptionsView);

    // Advertiser name goes to titleView, body text to actionTextView, and call to action to
    // bodyView.
    AdEventReporter.setText(ad.getAdvertiserName(), titleView);
    AdEventReporter.setText(ad.getAdBodyText(), actionTextView);
    AdEventReporter.setText(ad.getAdCallToAction(), bodyView);
    if (adChoicesContainer != null) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      adMediaView = new MediaView(adChoicesContainer.getContext());
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adMediaView, layoutParams);
    }
    coverMediaView = new MediaView(context);
    mediaContainer.removeAllViews();
    mediaContainer.addView(coverMediaView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    String innerPortal = UrlUtils.stripSuffixMarker(ado.getAdId());
    // This must be set before updateFooterVisibility runs as an argument on the next line.
    visibleCount = AdConfig.getClickableLevel("newfb", innerPortal);
    ad.registerViewForInteraction(itemView, coverMediaView, adMediaView, updateFooterVisibility());
  }

}
