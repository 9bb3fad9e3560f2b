/*
 * Glide target for the static cover of an animated load; it reports through DrawableStatsTarget
 * and shows the drawable only if the animated cover has not already been set.
 */
package com.talnero.video.stagger.view;

import android.graphics.drawable.Drawable;

import com.talnero.imageloader.DrawableStatsTarget;

import com.bumptech.glide.request.transition.Transition;

class StaggerFallbackTarget extends DrawableStatsTarget {
    final StaggerAnimImageView holder;

    StaggerFallbackTarget(StaggerAnimImageView staggerAnimImageView, String str, String str2, String str3) {
        super(str, str2, str3);
        this.holder = staggerAnimImageView;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> drawableLoader) {
        super.onResourceReady(drawable, drawableLoader);
        // If this result arrives after the animation, setting it would replace the running
        // animation with a still image.
        if (!this.holder.mHasLoadAnim) {
            this.holder.setImageDrawable(drawable);
        }
    }
}
