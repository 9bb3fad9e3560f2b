/*
 * Glide RequestManager subclass that hands out ImageRequestBuilder instances and stores its
 * default options as ImageRequestOptions. as() is where builders are made. The asX and load
 * methods reach it through the base class and cast the result, and that cast holds only because
 * as() is overridden here. setRequestOptions converts plain RequestOptions before storing them, so
 * the stored options always have the subclass type.
 */
package com.renvelix.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }



    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }


    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Drawable placeholder) {
        return (ImageRequestBuilder<Drawable>) super.load(placeholder);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are fields of the base manager; passing this binds the builder's
        // requests to this manager.
        return new ImageRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        super.addDefaultRequestListener(listener);
        // Returns this rather than the base type so that chaining keeps the subclass type.
        return this;
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }


    @Override
    public ImageRequestBuilder<Drawable> load(File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }


    @Override
    public ImageRequestBuilder<Drawable> load(Integer resId) {
        return (ImageRequestBuilder<Drawable>) super.load(resId);
    }


    @Override
    public ImageRequestBuilder<File> download(Object o) {
        // Returns a File builder set up by Glide for download-only loads.
        return (ImageRequestBuilder<File>) super.download(o);
    }


    @Override
    protected void setRequestOptions(RequestOptions newOptions) {
        // 统一转换为 ImageRequestOptions
        if (newOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(newOptions);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(newOptions));
        }
    }
}
