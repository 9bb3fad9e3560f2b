/*
 * Performs app start-up wiring: it always disables the media manager's init task, and only when
 * forceStartService is true it sets up activity tracking, registers handlers and attaches two
 * receivers for connectivity changes.
 */
package funu;

import android.app.Application;
import android.content.IntentFilter;

import com.talnero.media.MediaManager;

public class AppInitializer4 {
    public static void initialize(Application application, boolean forceStartService) {
        MediaManager.disableInitTask();
        if (forceStartService) {
            ActivityStack.init(application);
            ActivityTaskManager.init(application);
            ComponentRegistry.registerHandlers();
        }
        if (forceStartService) {
            // Any failure registering the connectivity receivers is swallowed so that
            // initialization continues.
            try {
                // Both receivers are registered with this single filter and so match the same
                // broadcast action.
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                application.registerReceiver(new ConnectivityChangeReceiver(), intentFilter);
                application.registerReceiver(new ConnectivityReceiver(), intentFilter);
            } catch (Throwable e) {
            }
        }
    }
}
