/*
 * Glide RequestBuilder subclass whose option and load methods return ImageRequestBuilder, so a
 * chain of calls keeps the subclass type. Most overrides call the super method and cast its
 * result. The cast holds because the base methods return either this builder or a clone of it, and
 * cloning keeps the runtime class. transition, addListener, thumbnail and the Object, String and
 * File load overloads return this instead. ImageRequestManager.as creates these builders.
 */
package com.renvelix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; ImageRequestManager.as passes itself as the manager, so requests built here
     * follow that manager's lifecycle.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        // centerCrop, centerInside and circleCrop each set a Bitmap transform that replaces the
        // one set before.
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }



    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isMemoryCacheable) {
        // Passing true makes the load bypass the memory cache.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(isMemoryCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy has the same runtime class as this builder, which is why the cast holds;
        // changing the copy leaves this builder as it was.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Replaces the listeners with this one; addListener below adds one to them.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable placeholder) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide accepts only values from 0 to 1; for example, 0.5 on a 400x300 target loads at
        // 200x150.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean useCache) {
        // With true, the load fails instead of fetching when the image is not already cached.
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(useCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }


    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(Drawable errorPlaceholder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorPlaceholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int errorId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorId);
    }


    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at this pixel size instead of the target view's measured size; for example,
        // override(200, 100) decodes for 200x100 whatever the view measures.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key encodeFormat) {
        // The key becomes part of the cache key, so a new key makes a new cache entry instead of
        // reusing the old one.
        return (ImageRequestBuilder<TranscodeType>) super.signature(encodeFormat);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }


    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }


    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Values set in requestOptions take the place of the same values already on this builder;
        // values not set there stay as they are.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }



    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The super method changes and returns this same builder, so returning this gives the same
        // object as a cast would.
        super.transition(transitionOptions);
        return this;
    }



    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }



    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request runs alongside the main one and shows until the main result
        // arrives.
        super.thumbnail(thumbnailRequest);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // The model's runtime type decides which registered ModelLoader fetches it.
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }


    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resId);
    }



    @Override
    public ImageRequestBuilder<TranscodeType> load(byte[] model) {
        // Unless caching was set on this builder earlier, Glide's base method turns off disk and
        // memory caching for byte arrays, so set caching before this call to keep it.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }
}
