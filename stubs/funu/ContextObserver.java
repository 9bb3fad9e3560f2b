/*
 * Stand-in for the Mintegral SDK's ContextObserver, which no registry serves: the SDK-wide holder of the
 * application context that init hands it.
 */
package funu;

import android.content.Context;

public class ContextObserver {
    private static final ContextObserver INSTANCE = new ContextObserver();
    private volatile Context context;

    public static ContextObserver getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
