/*
 * Reports a click on the native custom template ad's "Image" asset on every click; the clicked
 * view itself is not consulted.
 */
package funu;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

class AdImageClickListener implements View.OnClickListener {
  final CustomTemplateAdRenderer owner;
  final NativeCustomTemplateAd nativeAd;

  AdImageClickListener(CustomTemplateAdRenderer owner, NativeCustomTemplateAd nativeAd) {
    this.owner = owner;
    this.nativeAd = nativeAd;
  }

  @Override public void onClick(View v) {
    nativeAd.performClick("Image");
  }
}
