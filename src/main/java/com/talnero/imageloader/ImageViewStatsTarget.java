package com.talnero.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnero.core.Logger;

/**
 * Shows a loaded image in its ImageView and logs a failed load with its url, the tag of the screen
 * that asked for it and the subclass's portal.
 */
public abstract class ImageViewStatsTarget<T> extends CustomViewTarget<ImageView, T> {
    private final String url;
    private final String tag;
    private final String source;

    public ImageViewStatsTarget(ImageView view, String url, String tag, String source) {
        super(view);
        this.url = url;
        this.tag = tag;
        this.source = source;
    }

    protected abstract String getPortal();

    /** Whether the image may come from Glide's caches. */
    protected abstract boolean isFromCache();

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Logger.debug("ImageViewStatsTarget", "load failed, tag: " + tag + ", portal: " + getPortal()
                + ", cache: " + isFromCache() + ", source: " + source + ", url: " + url);
        view.setImageDrawable(errorDrawable);
    }
}
