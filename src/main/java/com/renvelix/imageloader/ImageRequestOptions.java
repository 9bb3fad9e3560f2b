/*
 * Final RequestOptions subclass whose chained setters return ImageRequestOptions, so options built
 * through it keep the type that ImageRequestManager stores. Each override calls the base method
 * and casts the result. The cast holds because the base returns this object, or a clone when
 * auto-clone is on, and the clone keeps the runtime class. ImageRequestManager.setRequestOptions
 * copies other options into a new instance of this class with apply.
 */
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

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public ImageRequestOptions lock() {
        // Once locked, further setter calls throw IllegalStateException; call clone first to get a
        // copy that can be changed.
        super.lock();
        return this;
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.skipMemoryCache(isMemoryCacheable);
    }

    @Override
    public ImageRequestOptions clone() {
        // Glide clears the lock and auto-clone flags on the copy, so the copy can be changed even
        // when this object is locked.
        return (ImageRequestOptions) super.clone();
    }

    /**
     * The timeout of the load in milliseconds.
     */
    @Override
    public ImageRequestOptions timeout(int timeoutMs) {
        return (ImageRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public ImageRequestOptions placeholder(int placeholderId) {
        return (ImageRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        // fitCenter, centerInside, centerCrop and circleCrop each set a Bitmap transform that
        // replaces the earlier one.
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        // An optional transform is skipped for resource types it cannot be applied to, whereas
        // transform below makes it required.
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Must be from 0 to 1; for example, 0.25 on an 800x800 target decodes at 200x200.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean useCache) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(useCache);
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
    public ImageRequestOptions error(Drawable placeholder) {
        return (ImageRequestOptions) super.error(placeholder);
    }

    @Override
    public ImageRequestOptions error(int errorId) {
        return (ImageRequestOptions) super.error(errorId);
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        // For example, override(300, 150) decodes for 300x150 whatever the view measures.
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
        // PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves the bitmap
        // memory where the image allows it.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final ImageRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // Requires the transform; a load whose resource type it cannot be applied to fails instead
        // of skipping it.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Values set in requestOptions take the place of the same values already here; the result
        // is cast back because the base returns this object or a clone of it.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public ImageRequestOptions dontAnimate() {
        // Turns off transition animations for loads that use these options.
        return (ImageRequestOptions) super.dontAnimate();
    }

}
