package funu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears a renderer's image load: a loaded image is told to the renderer's callback with its url;
 * Glide puts the image (or its error) into the view either way. Raw, as the renderer's request
 * is of a GIF or of a drawable.
 */
@SuppressWarnings("rawtypes")
class ImageRequestListener implements RequestListener {
    final ViewBinder owner;
    final String url;
    final boolean isHardware;
    final Context context;
    final ImageView imageView;
    final boolean preview;
    final ViewBinder.ImageLoadCallback callback;

    ImageRequestListener(ViewBinder owner, String url, boolean isHardware, Context context, ImageView imageView,
                         boolean preview, ViewBinder.ImageLoadCallback callback) {
        this.owner = owner;
        this.url = url;
        this.isHardware = isHardware;
        this.context = context;
        this.imageView = imageView;
        this.preview = preview;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        AppLogger.debug("AD.ViewBinder", "image load failed: " + url);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(url);
        }
        return false;
    }
}
