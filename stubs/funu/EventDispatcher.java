/*
 * Stand-in for the OM SDK's event publisher as the app's ad SDK copies it under this name (the
 * Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): SdkInitializer
 * hands it the application context; nothing is published.
 */
package funu;

import android.content.Context;

public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private Context context;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
