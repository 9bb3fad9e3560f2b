package com.renvelix.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of the Glide request options that only narrows return types, so chained calls keep the
 * ImageRequestOptions type; it adds no state or behaviour of its own.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Unlike the other overrides, this calls super and returns this, so the result is always this
     * instance whatever super returns.
     */
    @Override
    public ImageRequestOptions E() {
        super.E();
        return this;
    }

    /**
     * The casts in these overrides rely on the superclass returning this instance or a clone of
     * it; a plain RequestOptions result would throw ClassCastException.
     */
    @Override
    public ImageRequestOptions F() {
        return (ImageRequestOptions) super.F();
    }

    @Override
    public ImageRequestOptions G() {
        return (ImageRequestOptions) super.G();
    }

    @Override
    public ImageRequestOptions H() {
        return (ImageRequestOptions) super.H();
    }

    @Override
    public ImageRequestOptions c(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.c(isMemoryCacheable);
    }

    /**
     * Cloning keeps the runtime class, so the copy is still an ImageRequestOptions and the cast
     * holds.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    /**
     * Overload of c taking an int, kept apart from c(boolean) by its parameter type.
     */
    @Override
    public ImageRequestOptions c(int timeoutMs) {
        return (ImageRequestOptions) super.c(timeoutMs);
    }

    @Override
    public ImageRequestOptions b(int placeholderId) {
        return (ImageRequestOptions) super.b(placeholderId);
    }

    @Override
    public ImageRequestOptions b(boolean useAnimationPool) {
        return (ImageRequestOptions) super.b(useAnimationPool);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions b(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions a(boolean useCache) {
        return (ImageRequestOptions) super.a(useCache);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions a(Drawable placeholder) {
        return (ImageRequestOptions) super.a(placeholder);
    }

    @Override
    public ImageRequestOptions a(int errorId) {
        return (ImageRequestOptions) super.a(errorId);
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions signature(Key encodeFormat) {
        return (ImageRequestOptions) super.signature(encodeFormat);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final ImageRequestOptions a(Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.a(transformations);
    }

    @Override
    public ImageRequestOptions a(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    /**
     * Copies settings from any options object into this one and keeps the subclass type for
     * further chaining.
     */
    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }

}
