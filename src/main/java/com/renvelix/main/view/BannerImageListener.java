/*
 * Glide callback that holds back the image banner until its picture has loaded. On success it runs
 * onBannerShown and applies the background when backgroundEnabled is set. It then shows the popup
 * at the bottom end of the anchor's window, raised by a dimension resource.
 */
package com.renvelix.main.view;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talnero.core.lang.AppContext;

import funu.HomeActivityConfig;

class BannerImageListener implements RequestListener {
    final FloatingBannerPopup banner;
    final HomeActivityConfig item;
    final View view;

    BannerImageListener(FloatingBannerPopup banner, HomeActivityConfig item, View view) {
        this.banner = banner;
        this.item = item;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual, and the popup is never shown for
        // that item.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        banner.onBannerShown(item);

        if (banner.backgroundEnabled) {
            banner.setBackgroundDrawable(ContextCompat.getDrawable(AppContext.getContext(), video.watchit.R.drawable.hc));
        }
        int height = AppContext.getContext().getResources().getDimensionPixelSize(video.watchit.R.dimen.mi);
        banner.showAt(view, Gravity.END | Gravity.BOTTOM, 0, height);

        // Returning false lets Glide go on to set the resource into the ImageView.
        return false;
    }
}
