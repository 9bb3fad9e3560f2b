package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.core.lang.AppContext;
import com.talnero.longevity.service.AssistService;
import com.talnero.longevity.service.DaemonService;
import com.talnero.longevity.service.SilentService;

/**
 * Stops the keep-alive services once the app has no activity left.
 */
public class ServiceStopper {
    public static void stopAll() {
        Context context = AppContext.getContext();
        context.stopService(new Intent(context, DaemonService.class));
        context.stopService(new Intent(context, AssistService.class));
        context.stopService(new Intent(context, SilentService.class));
    }
}
