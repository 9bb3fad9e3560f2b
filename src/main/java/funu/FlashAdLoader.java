package funu;

import android.content.Context;

import com.talnero.ads.utils.ImageLoader;

/**
 * Loads the image of a flash (splash) ad that came in after its wait, and tells the callback
 * whether it can be shown.
 */
public class FlashAdLoader {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    final Callback callback;

    public FlashAdLoader(Callback callback) {
        this.callback = callback;
    }

    public void load(Context context, String imageUrl) {
        ImageLoader.preload(context, imageUrl, new FlashAdImageCallback(this));
    }
}
