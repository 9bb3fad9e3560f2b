/*
 * Returns a Glide RequestManager for the context, falling back to the application context when
 * ClickUtils reports that context destroyed, since Glide refuses destroyed activities.
 */
package funu;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talnero.core.utils.ui.ClickUtils;

public class GlideUtil {
    public static RequestManager getRequestManager(Context context) {
        if (ClickUtils.isContextDestroyed(context)) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }
}
