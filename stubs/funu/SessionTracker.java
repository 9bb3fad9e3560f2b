/*
 * Stand-in for the OM SDK's session tracker as the app's ad SDK copies it under this name (the
 * Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): whether the ad
 * sessions' views are being tracked. SessionRegistry starts it when the first session becomes
 * pending and stops it when the last one leaves; nothing is walked or measured.
 */
package funu;

import android.content.Context;

public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    private boolean tracking;
    private Context context;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    /** SdkInitializer2 hands it the application context. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        tracking = true;
    }

    public void stop() {
        tracking = false;
    }
}
