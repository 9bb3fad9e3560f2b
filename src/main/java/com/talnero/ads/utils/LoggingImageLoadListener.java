/*
 * Glide request listener that passes a load's outcome to an ImageLoader.VisibilityListener, which
 * may be null, as a boolean. On failure it first logs the GlideException message under the
 * "Adshonor.ImageLoader" tag.
 */
package com.talnero.ads.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import funu.AppLogger;

final class LoggingImageLoadListener implements RequestListener<Drawable> {

    final ImageLoader.VisibilityListener callback;

    LoggingImageLoadListener(ImageLoader.VisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Glide can report a failure with no exception, so the log line is written only when e is
        // present.
        if (e != null) {
            AppLogger.log("Adshonor.ImageLoader", "onLoadFailed e " + e.getMessage());
        }
        if (callback != null) {
            callback.onResult(false);
        }
        // Both handlers return false so that Glide still applies its default handling to the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(true);
        }
        return false;
    }

}
