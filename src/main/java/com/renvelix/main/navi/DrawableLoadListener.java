/*
 * Glide listener for the activity-tab icon preload: on success it stores the decoded drawable in
 * the shared NaviModel.iconDrawable reference. Both callbacks return false, so Glide still
 * completes the request normally.
 */
package com.renvelix.main.navi;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


final class DrawableLoadListener implements RequestListener<Drawable> {
    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        NaviModel.iconDrawable.set(drawable);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean z) {
        return false;
    }
}
