/*
 * Turns a drawable resource into bytes according to its type. A BitmapDrawable's bitmap is wrapped
 * in a pooled BitmapResource for bitmapTranscoder, a GifDrawable resource is recast for
 * gifTranscoder, and any other drawable gives null. Both delegates get the same options.
 */
package funu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTransformer<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTransformer<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTransformer<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPoolIn, ResourceTransformer<Bitmap, byte[]> bitmapTranscoderIn, ResourceTransformer<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoderIn) {
        bitmapPool = bitmapPoolIn;

        bitmapTranscoder = bitmapTranscoderIn;
        gifTranscoder = gifTranscoderIn;
    }

    @Override
    public Resource<byte[]> transform(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        Resource<byte[]> result = null;
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped with bitmapPool because bitmapTranscoder takes a Bitmap
            // resource, not the drawable resource.
            result = bitmapTranscoder.transform(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            result = gifTranscoder.transform(asGifResource(toTranscode), options);
        }

        // Stays null for drawables that are neither bitmaps nor GIFs, so callers get null for
        // those.
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> asGifResource(Resource<Drawable> toTranscode) {
        // Unchecked cast through the raw type; transform calls it only after the drawable tested
        // as GifDrawable.
        return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource) toTranscode;
    }
}
