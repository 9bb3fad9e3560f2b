/*
 * Stand-in for the OM SDK's context holder as the app's ad SDK copies it under this name (the
 * Open Measurement SDK, which no registry serves): SdkInitializer stores the application context
 * in it.
 */
package funu;

import android.content.Context;

public final class ContextStore {
    private static Context context;

    private ContextStore() {
    }

    public static void set(Context value) {
        context = value != null ? value.getApplicationContext() : null;
    }
}
