package com.lenovo.anyshare.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.talnero.content.base.ContentItem;
import com.talnero.imageloader.ImageLoader;

import funu.BitmapResourceDecoder;

/**
 * Loads images of the app's lists into image views: URLs and local paths with a placeholder
 * (shown again on failure), thumbnails, and the pictures of content items on the device.
 */
public class ImageLoadHelper {
    /** The loader that turns a content item on the device into its picture. */
    public static final ModelLoaderFactory<ContentItem, Bitmap> CONTENT_LOADER = new BitmapResourceDecoder.Factory();

    /** The request manager of the context (an activity's follows its lifecycle). */
    public static RequestManager from(Context context) {
        return Glide.with(context);
    }

    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder) {
        ImageLoader.load(requestManager, url, view, placeholder);
    }

    /** As {@link #load(RequestManager, String, ImageView, int)}, telling the listener of the result. */
    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder,
                            RequestListener<Drawable> listener) {
        requestManager.load(url).apply(placeholderOptions(placeholder)).listener(listener).into(view);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        ImageLoader.load(context, url, view, placeholder);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        ImageLoader.load(context, url, view, placeholder);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(requestManager, url, view, placeholder);
    }

    public static void loadUrl(Context context, String url, ImageView view, int placeholder) {
        ImageLoader.load(context, url, view, placeholder);
    }

    /** A thumbnail, cropped to fill the view. */
    public static void loadThumbnail(RequestManager requestManager, String url, ImageView view, int placeholder) {
        requestManager.load(url).apply(placeholderOptions(placeholder).centerCrop()).into(view);
    }

    /** The picture of a content item on the device (its thumbnail, a video's frame, the image). */
    public static void loadContentThumbnail(Context context, ContentItem item, ImageView view, int placeholder) {
        ImageLoaderUtils.loadContentItem(context, item, view, CONTENT_LOADER, placeholderOptions(placeholder).centerCrop());
    }

    static RequestOptions placeholderOptions(int placeholder) {
        RequestOptions options = new RequestOptions();
        return placeholder > 0 ? options.placeholder(placeholder).error(placeholder) : options;
    }
}
