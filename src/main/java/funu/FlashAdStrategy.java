package funu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.utils.ImageLoader;

/**
 * Decides when a flash (splash) ad is ready: its image is given until the check time to load;
 * then the check reports the image's result, or the result is reported when it comes later.
 */
public class FlashAdStrategy {

    public interface FlashAdCallback {
        void onSuccess();

        void onError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 0 while the result is not yet reported by a late image load, 1 after. */
    int stage;
    /** 0 while the image loads, 1 when it loaded, 2 when it failed. */
    int imageState;
    boolean timeout;

    public void start(Context context, String imageUrl, long checkMillis, FlashAdCallback callback) {
        stage = 0;
        imageState = 0;
        timeout = false;
        handler.postDelayed(new FlashAdCheckTask(this, callback), checkMillis);
        ImageLoader.preload(context, imageUrl, loaded -> onImageLoaded(loaded, callback));
    }

    private void onImageLoaded(boolean loaded, FlashAdCallback callback) {
        imageState = loaded ? 1 : 2;
        if (timeout && stage == 0) {
            stage = 1;
            AppLogger.log("FlashAdStrategy", "over time, image load " + (loaded ? "success" : "error"));
            if (loaded) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }
}
