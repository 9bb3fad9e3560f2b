/*
 * Static entry point that forwards version, init and ready queries to one shared SdkInitializer.
 */
package funu;

import android.content.Context;

public final class SdkFacade {
    private static SdkInitializer delegate = new SdkInitializer();

    public static String getValue() {
        return delegate.getVersion();
    }

    public static boolean init(String str, Context context) {
        // The string argument is not used, and the result is true whenever the delegate call
        // returns.
        delegate.init(context.getApplicationContext());
        return true;
    }

    public static boolean isReady() {
        return delegate.isInitialized();
    }
}
