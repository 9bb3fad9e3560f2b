/*
 * Glide target for the animated cover: it marks the holder as having its animation and shows the
 * drawable. When the drawable is Animatable, it starts it and keeps it so that clearing can stop
 * it.
 */
package com.talnero.video.stagger.view;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

class StaggerAnimTarget extends StaggerImageTarget {
    private Animatable animation;
    final StaggerAnimImageView holder;

    StaggerAnimTarget(StaggerAnimImageView staggerAnimImageView, ImageView imageView, String str, String str2, boolean z, String str3) {
        super(imageView, str, str2, z, str3);
        this.holder = staggerAnimImageView;
    }

    @Override
    public void onResourceCleared(Drawable drawable) {
        super.onResourceCleared(drawable);
        // Stops the drawable started in onResourceReady so an animation does not keep running
        // after Glide clears the resource.
        Animatable animatable = this.animation;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> drawableLoader) {
        this.holder.mHasLoadAnim = true;
        this.holder.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            this.animation = animatable;
            animatable.start();
            return;
        }
        // A non-animatable result drops any earlier reference, so a later clear does not stop a
        // stale animation.
        this.animation = null;
    }
}
