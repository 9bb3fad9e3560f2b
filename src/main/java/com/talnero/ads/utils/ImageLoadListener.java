/*
 * Glide request listener that reports how a drawable load ended to an
 * ImageLoader.VisibilityListener: false on failure and true once the resource is ready. A null
 * callback is allowed and is simply skipped.
 */
package com.talnero.ads.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageLoadListener implements RequestListener<Drawable> {

    final ImageLoader.VisibilityListener callback;

    ImageLoadListener(ImageLoader.VisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onResult(false);
        }
        // Returning false tells Glide the event was not consumed, so it still updates the target
        // itself.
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
