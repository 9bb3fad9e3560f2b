/*
 * Initializes the session, state and device helpers and stores the context, on the first
 * initialize call only. A null context is rejected before the flag is read.
 */
package funu;

import android.content.Context;

public class SdkInitializer2{
    private boolean initialized;

    private void checkContext(Context context) {
        Checks.notNull(context, "Application Context cannot be null");
    }

    String getVersion() {
        return "1.3.4-Mopub";

    }

    void initialize(Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the init calls, so if one of them throws, later calls still
            // skip initialization.
            setInitialized(true);
            SessionTracker.getInstance().init(context);
            StateWatcher.getInstance().init(context);
            DeviceSettings.init(context);
            AppContextHolder.getInstance().setContext(context);

        }
    }
    void setInitialized(boolean init) {
        initialized = init;
    }

    boolean isInitialized() {
        return initialized;
    }
}
