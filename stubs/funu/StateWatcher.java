/*
 * Stand-in for the OM SDK's device state watcher as the app's ad SDK copies it under this name
 * (the Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): the SDK's
 * initializers hand it the application context; it keeps it and watches nothing.
 */
package funu;

import android.content.Context;

public class StateWatcher {
    private static final StateWatcher INSTANCE = new StateWatcher();

    private Context context;

    public static StateWatcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
