package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.core.Logger;
import com.talnero.longevity.service.DaemonService;

/**
 * Starts the keep-alive services.
 */
public class DaemonInitializer {

    /**
     * Starts the keep-alive services, then tells the callback that this process (the main one or
     * not) runs under them.
     */
    public static void start(Context context, DaemonCallback callback, boolean mainProcess) {
        startServices(context);
        callback.onStarted(context, mainProcess);
    }

    /**
     * Starts DaemonService, which keeps itself in the foreground; a start that the system refuses
     * (the app in the background) is only logged.
     */
    public static void startServices(Context context) {
        try {
            context.startService(new Intent(context, DaemonService.class));
        } catch (RuntimeException e) {
            Logger.d("DaemonInitializer", "startServices: " + e);
        }
    }
}
