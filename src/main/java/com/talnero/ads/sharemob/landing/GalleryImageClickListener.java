package com.talnero.ads.sharemob.landing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import funu.AppLogger;

/**
 * A click on a picture of the landing page's gallery opens the picture's link.
 */
class GalleryImageClickListener implements View.OnClickListener {
    final GalleryView.ViewPagerAdapter adapter;
    final String url;

    GalleryImageClickListener(GalleryView.ViewPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            AppLogger.debug("AD.GalleryView", "no page for " + url);
        }
    }
}
