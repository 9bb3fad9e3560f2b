/*
 * Click listener that reports a click on the native custom-template ad's "Image" asset, whichever
 * view was clicked.
 */
package funu;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

class NativeAdClickListener implements View.OnClickListener {
    NativeAdClickListener(final AdCardHolder2 owner, final NativeCustomTemplateAd mAd) {
        this.owner = owner;
        this.mAd = mAd;
    }

    final AdCardHolder2 owner;
    final NativeCustomTemplateAd mAd;

    @Override
    public void onClick(View v) {
        mAd.performClick("Image");
    }
}
