/*
 * Loads a thumbnail for a ContentItem into an ImageView and picks the loader by content type.
 * loadContent first checks the context. It then sends photos to a direct Glide bitmap load, and
 * sends videos, plus any item whose path ends in .tsv or .dsv, to loadVideo. Music gets a
 * high-priority item load, and everything else goes to ImageLoaderUtils with default options. Any
 * exception on this path is logged and swallowed.
 */
package com.talnero.base.util;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.lenovo.anyshare.imageloader.ImageLoaderUtils;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ClickUtils;

public class ContentImageLoader {

    public static void loadContent(Context context, ContentItem item, ImageView view, int defResId) {
        try {
            // Stops early, so no load starts for a context that ClickUtils reports as destroyed.
            if (ClickUtils.isContextDestroyed(context)) {
                return;
            }
            ContentType cType = getContentType(item);
            // The photo check comes first, so a photo whose path ends in .tsv still takes the
            // photo path.
            if (cType.equals(ContentType.PHOTO)) {
                loadPhoto(context, item, view, defResId);
            } else if (cType.equals(ContentType.VIDEO) || isTsvFile(item.getFilePath()) || isDsvFile(item.getFilePath())) {
                loadVideo(context, item, view, defResId);
            } else if (cType.equals(ContentType.MUSIC)) {
                loadMusic(context, item, view, defResId);
            } else {
                // Only this fallback uses ImageLoaderUtils.createOptions; the other branches build
                // their own RequestOptions.
                ImageLoaderUtils.loadContentItem(context, item, view, ImageLoadHelper.CONTENT_LOADER, ImageLoaderUtils.createOptions(defResId));
            }
        } catch (Exception e) {
            Logger.error("ImageLoadHelper", "load content item failed: ", e);
        }
    }

    private static void loadMusic(Context context, ContentItem item, ImageView view, int defResId) {
        RequestOptions options = new RequestOptions().placeholder(defResId).priority(Priority.HIGH);
        ImageLoaderUtils.loadContentItem(context, item, view, ImageLoadHelper.CONTENT_LOADER, options);
    }

    private static void loadPhoto(Context context, ContentItem item, ImageView view, int defResId) {
        String url = item.getFilePath();
        if (TextUtils.isEmpty(url)) {
            // With no file path, the image is addressed through MediaStore by appending the item
            // id to the external images URI as its last segment.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId());
            url = uri.toString();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defResId)
                .centerCrop()
                .priority(Priority.HIGH);
        // Photos skip ImageLoaderUtils and go straight to Glide as a cross-faded bitmap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(view);
    }

    private static void loadVideo(Context context, ContentItem item, ImageView view, int defResId) {
        String url = item.getFilePath();
        if (TextUtils.isEmpty(url)) {
            // Same MediaStore fallback as for photos, but against the video collection.
            url = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.getId()).toString();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defResId)
                .centerCrop()
                .priority(Priority.HIGH);
        // Paths ending in .tsv or .dsv, and devices where DeviceHelper.Compat.shouldLoadByItem is
        // true, load from the item itself. Other videos load from the resolved path or content
        // URI.
        if (isTsvFile(url) || isDsvFile(url) || com.talnero.core.utils.device.DeviceHelper.Compat.shouldLoadByItem()) {
            ImageLoaderUtils.loadContentItem(context, item, view, ImageLoadHelper.CONTENT_LOADER, options);
        } else {
            ImageLoaderUtils.loadUrl(context, url, view, ImageLoadHelper.CONTENT_LOADER, options);
        }
    }

    private static boolean isTsvFile(String path) {
        return !TextUtils.isEmpty(path) && path.endsWith(".tsv");
    }

    public static final ContentType getContentType(ContentItem item) {
        // A null item throws here; when called through loadContent, that exception is caught and
        // logged.
        return item.getContentType();
    }

    private static boolean isDsvFile(String path) {
        return !TextUtils.isEmpty(path) && path.endsWith(".dsv");
    }
}
