package com.talnero.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnero.core.Logger;

/**
 * Receives a loaded drawable for a subclass to show, and logs a failed load with its url, source
 * and the tag of the screen that asked for it.
 */
public class DrawableStatsTarget extends CustomTarget<Drawable> {
    private final String url;
    private final String source;
    private final String tag;

    public DrawableStatsTarget(String url, String source, String tag) {
        this.url = url;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Logger.debug("DrawableStatsTarget", "loaded, tag: " + tag + ", url: " + url);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Logger.debug("DrawableStatsTarget", "load failed, tag: " + tag + ", source: " + source + ", url: " + url);
    }
}
