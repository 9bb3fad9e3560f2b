package funu;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.talnero.core.lang.AppContext;

/**
 * Frees the memory that the app's pictures hold once it has no activity left.
 */
public class ResourceReleaser {
    public static void releaseAll() {
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(AppContext.getContext()).clearMemory());
    }
}
