/*
 * Click handler for one gallery image. It records an ad action for the click URL at the captured
 * position, and only does so when the adapter's mClickUrls list has a non-empty entry there.
 */
package com.talnero.ads.sharemob.landing.adapter;

import android.text.TextUtils;
import android.view.View;

import funu.AdsHonorSdk;

class GalleryClickListener implements View.OnClickListener {

    final GpGalleryRecyclerViewAdapter adapter;

    final int position;

    GalleryClickListener(GpGalleryRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The bounds and emptiness checks let the URL list be shorter than the image list or be
        // null. In those cases the click simply does nothing.
        if (adapter.mClickUrls != null && position >= 0 && position < adapter.mClickUrls.size() && !TextUtils.isEmpty(adapter.mClickUrls.get(position))) {
            AdsHonorSdk.recordAdAction(adapter.mClickUrls.get(position), null, "");
        }
    }
}
