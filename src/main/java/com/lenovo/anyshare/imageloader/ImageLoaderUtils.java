package com.lenovo.anyshare.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.request.RequestOptions;
import com.talnero.content.base.ContentItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Image loads with options of the caller's, and of content items through a loader that Glide's
 * registry gets on first use.
 */
public class ImageLoaderUtils {
    private static final Set<ModelLoaderFactory<?, ?>> REGISTERED = new HashSet<>();

    /** Options with the placeholder (also shown on failure); none for a non-positive id. */
    public static RequestOptions createOptions(int placeholder) {
        return ImageLoadHelper.placeholderOptions(placeholder);
    }

    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder) {
        requestManager.load(url).apply(createOptions(placeholder)).into(view);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView view, int placeholder) {
        requestManager.load(url).apply(createOptions(placeholder).centerCrop()).into(view);
    }

    /** A URL or local path with the given options; the loader is made known to Glide as well. */
    public static void loadUrl(Context context, String url, ImageView view,
                               ModelLoaderFactory<ContentItem, Bitmap> loader, RequestOptions options) {
        register(context, loader);
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** The picture of a content item, which the loader makes from the item. */
    public static void loadContentItem(Context context, ContentItem item, ImageView view,
                                       ModelLoaderFactory<ContentItem, Bitmap> loader, RequestOptions options) {
        register(context, loader);
        Glide.with(context).asBitmap().load(item).apply(options).into(view);
    }

    private static void register(Context context, ModelLoaderFactory<ContentItem, Bitmap> loader) {
        synchronized (REGISTERED) {
            if (REGISTERED.add(loader)) {
                Glide.get(context).getRegistry().prepend(ContentItem.class, Bitmap.class, loader);
            }
        }
    }
}
