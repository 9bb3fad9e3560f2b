/*
 * A Glide request listener for TagListViewHolder that hides the holder's first-letter shorthand
 * text once the tag image is ready. A failed load leaves the shorthand visible.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ShortHandImageListener implements RequestListener<Drawable> {
    final TagListViewHolder holder;

    ShortHandImageListener(TagListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                                   Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        holder.mTagShortHandTv.setVisibility(View.GONE);
        // Returning false lets Glide place the drawable into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's normal path.
        return false;
    }
}
