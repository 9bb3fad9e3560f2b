package funu;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideUtil {
    public static RequestManager getRequestManager(Context context) {
        // The application context ties the request to the app's lifecycle rather than this
        // context's.
        if (ViewBackground.shouldUseApplicationContext(context)) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }
}
